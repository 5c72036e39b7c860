// Stand-in for the NonNull annotation that FGL's libraries bundle (no registry serves it).
package fgl.android.support.annotation;

public @interface NonNull {
}
