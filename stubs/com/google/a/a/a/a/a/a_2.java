/*
 * Stand-in for an obfuscated stack-trace printer that no registry serves: only the member this
 * app calls. a(t) prints the throwable's stack trace.
 */
package com.google.a.a.a.a.a;

public final class a_2 {
    private a_2() {
    }

    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
