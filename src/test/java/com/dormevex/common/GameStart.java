/*
 * Starts the game activity through a full Robolectric setup and prints its content view tree. Each
 * view gets one line, two more spaces of indent per level, and the text of any TextView in quotes.
 */
package com.dormevex.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the launcher as Android does and prints what its screen holds (README: the start command). */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void start() {
        print(Robolectric.buildActivity(game.class).setup().get().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        // Depth first, so each child is printed directly under its parent before the parent's next
        // sibling.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
