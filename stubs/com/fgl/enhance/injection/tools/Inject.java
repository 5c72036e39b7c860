// Stand-in for Enhance's injection marker (no registry serves it); it carries no behaviour.
package com.fgl.enhance.injection.tools;

public @interface Inject {
    InsertionLocation insertion();

    InjectionMethod method();
}
