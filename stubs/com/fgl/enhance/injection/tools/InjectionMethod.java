// Stand-in for Enhance's injection constants (no registry serves them).
package com.fgl.enhance.injection.tools;

public enum InjectionMethod {
    INSERT_OR_APPEND
}
