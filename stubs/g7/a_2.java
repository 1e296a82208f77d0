/*
 * Stand-in for an emoji of the emoji library's provider, under the names the code reads: r is its
 * text and w its variants. Its picture is a plain placeholder: a solid circle in its category's
 * colour.
 */
package g7;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import app.emoji.EmojiParcelable;

public final class a_2 implements EmojiParcelable {
    public final String r;
    public final List<EmojiParcelable> w = new ArrayList<>();
    public final int colour;

    a_2(String text, int colour, String... variants) {
        this.r = text;
        this.colour = colour;
        for (String variant : variants) {
            w.add(new a_2(variant, colour));
        }
    }

    public Drawable getDrawable(Context context) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(colour);
        return circle;
    }

    @Override
    public String toString() {
        return r;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(r);
    }

    public static final Creator<EmojiParcelable> CREATOR = new Creator<EmojiParcelable>() {
        @Override
        public EmojiParcelable createFromParcel(Parcel in) {
            return app.emoji.e_2.a.get(in.readString());
        }

        @Override
        public EmojiParcelable[] newArray(int size) {
            return new EmojiParcelable[size];
        }
    };
}
