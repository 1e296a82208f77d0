/*
 * Declares no members beyond Parcelable; EmojiRange stores emojis as this type.
 */
package app.emoji;

import android.os.Parcelable;

public interface EmojiParcelable extends Parcelable {
}
