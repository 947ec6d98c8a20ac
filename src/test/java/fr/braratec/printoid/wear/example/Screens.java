/*
 * Walks a view tree to gather the visible texts and enabled controls, printing them under a title,
 * and renders a root view into a PNG under target/screens. print and write work independently,
 * each on the root view it is given.
 */
package fr.braratec.printoid.wear.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prints what a screen shows (visible texts, enabled buttons and sliders) and writes it as a PNG.
 */
public final class Screens {

    private Screens() {
    }

    public static void print(String title, View root) {
        StringBuilder texts = new StringBuilder();
        StringBuilder buttons = new StringBuilder();
        collect(root, texts, buttons);
        System.out.println("== " + title);
        System.out.println("   texts:   " + texts);
        System.out.println("   enabled: " + buttons);
    }

    private static void collect(View view, StringBuilder texts, StringBuilder buttons) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so children of a hidden
        // parent are left out even when they are VISIBLE themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        // Controls are image views with a click listener or any seek bar, counted only when
        // enabled and given an id, and listed by resource entry name.
        if ((view instanceof ImageView && view.hasOnClickListeners() || view instanceof SeekBar)
                && view.isEnabled() && view.getId() != View.NO_ID) {
            buttons.append(view.getResources().getResourceEntryName(view.getId())).append(' ');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, buttons);
            }
        }
    }

    public static void write(View root, String name) throws IOException {
        // Each side is at least 1 pixel because createBitmap rejects a zero size, which a root
        // that has not been laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file lands under target/screens in the working directory;
        // missing folders are created first.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
