/*
 * Stand-in for the ffmpeg runner library's response handler (obfuscated, not served by any
 * registry). The runner g calls these on the main thread; a handler overrides what it needs.
 */
package com.github.a.a;

public abstract class f {
    /** ffmpeg exited with 0; the whole output. */
    public void a(String output) {
    }

    /** One line of output while ffmpeg runs. */
    public void b(String line) {
    }

    /** ffmpeg failed (non-zero exit, or it could not start); the whole output. */
    public void c(String output) {
    }

    /** The command is starting. */
    public void a() {
    }

    /** The command has ended, after a or c. */
    public void b() {
    }
}
