package places;

import android.text.style.CharacterStyle;

/**
 * A style place text object which can return any spannable form of the data
 */
@Deprecated
public interface StyledPlaceText extends com.google.android.gms.common.data.Freezable<StyledPlaceText> {
    /**
     * Each spanned getter applies the style passed in to its own part of the text.
     */
    String getAttribution();

    CharSequence getSpannedPrefix(CharacterStyle characterStyle);

    CharSequence getSpannedText(CharacterStyle characterStyle);

    CharSequence getSpannedSuffix(CharacterStyle characterStyle);
}
