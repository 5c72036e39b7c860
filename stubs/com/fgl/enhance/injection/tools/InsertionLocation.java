// Stand-in for Enhance's injection constants (no registry serves them).
package com.fgl.enhance.injection.tools;

public enum InsertionLocation {
    AFTER_SUPER, START_OF_METHOD, END_OF_METHOD
}
