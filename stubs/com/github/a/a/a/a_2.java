/*
 * Stand-in for the ffmpeg runner library's exception (obfuscated, not served by any registry):
 * thrown by g.b when a command is started while another one still runs.
 */
package com.github.a.a.a;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
