// Stand-in for Enhance's injection markers (no registry serves them): they do nothing.
package com.fgl.enhance.injection.tools;

public class InjectionUtils {
    public static void START_INJECTION() {
    }

    public static void END_INJECTION() {
    }
}
