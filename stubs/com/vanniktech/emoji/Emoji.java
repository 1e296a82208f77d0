/*
 * Stand-in for an emoji of the emoji library's provider: its text (unicode) and its variants. Its
 * picture is a plain placeholder: a solid circle in its category's colour.
 */
package com.vanniktech.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import app.emoji.EmojiParcelable;

public final class Emoji implements EmojiParcelable {
    public final String unicode;
    public final List<EmojiParcelable> variants = new ArrayList<>();
    public final int colour;

    Emoji(String text, int colour, String... variants) {
        this.unicode = text;
        this.colour = colour;
        for (String variant : variants) {
            this.variants.add(new Emoji(variant, colour));
        }
    }

    public Drawable getDrawable(Context context) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(colour);
        return circle;
    }

    @Override
    public String toString() {
        return unicode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unicode);
    }

    public static final Creator<EmojiParcelable> CREATOR = new Creator<EmojiParcelable>() {
        @Override
        public EmojiParcelable createFromParcel(Parcel in) {
            return app.emoji.EmojiRegistry.emojis.get(in.readString());
        }

        @Override
        public EmojiParcelable[] newArray(int size) {
            return new EmojiParcelable[size];
        }
    };
}
