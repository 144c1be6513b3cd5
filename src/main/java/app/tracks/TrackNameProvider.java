/*
 * Names tracks for display. getTrackType decides the type from the MIME type, the codecs or the
 * format fields. Audio tracks get their label, or else a language and role description, or a
 * string for unknown tracks. Other tracks take DefaultTrackNameProvider's name. Pieces are joined
 * by joinNonEmpty through a string resource.
 */
package app.tracks;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.exoplayer2.Format;

import java.util.Locale;

import res.Strings;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

public class TrackNameProvider  extends DefaultTrackNameProvider {
  private final Resources resources;

  public TrackNameProvider(Resources resources) {
    super(resources);
    this.resources = Assertions.checkNotNull(resources);
  }
  
  @Override
  public String getTrackName(Format format) {
    int trackType = getTrackType(format);
    // Audio tracks get a name built from their label, language and roles.
    if (trackType == 1) {
      // Empty only when label, language and role flags all give nothing.
      String labelName = buildLabelName(format);
      String name =
          labelName.length() == 0
              ? resources.getString(Strings.trackUnknown)
              : labelName;
      return name;
    } else {
      return super.getTrackName(format);
    }
  }

  private String buildLabelName(Format format) {
    String label = getLabel(format);
    String languageLabel = joinNonEmpty(getLanguageName(format), getRoleFlagsLabel(format));
    // An explicit label wins outright; language and roles are used only without one.
    return TextUtils.isEmpty(label) ? languageLabel : label;
  }
  
  private String getLabel(Format format) {
    return TextUtils.isEmpty(format.label) ? "" : format.label;
  }
  
  private String getLanguageName(Format format) {
    String language = format.language;
    // Missing or undetermined ("und") languages give no name.
    if (TextUtils.isEmpty(language) || "und".equals(language)) {
      return "";
    }
    // Locale.forLanguageTag needs API 21, so older devices pass the tag as a plain language.
    Locale languageLocale = Util.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
    return languageLocale.getDisplayName();
  }

  // Joins the labels of the role flag bits that are set.
  private String getRoleFlagsLabel(Format format) {
    // Labels are added in a fixed order, e.g. bits 2 and 8 set give the alternate and commentary
    // labels joined.
    int roleFlags = format.roleFlags;
    String roleFlagsList = "";
    if ((roleFlags & 2) != 0) {
      roleFlagsList = resources.getString(Strings.roleAlternate);
    }
    if ((roleFlags & 4) != 0) {
      roleFlagsList = joinNonEmpty(roleFlagsList, resources.getString(Strings.roleSupplementary));
    }
    if ((roleFlags & 8) != 0) {
      roleFlagsList = joinNonEmpty(roleFlagsList, resources.getString(Strings.roleCommentary));
    }
    // Either bit of 0x440 adds the closed-captions label once.
    if ((roleFlags & 0x440) != 0) {
      roleFlagsList = joinNonEmpty(roleFlagsList, resources.getString(Strings.roleClosedCaptions));
    }
    return roleFlagsList;
  }
  
  // Track types: 1 audio, 2 video, -1 unknown.
  private static int getTrackType(Format format) {
    // Checks run in a fixed order: the sample MIME type first, then the codecs, then width/height, then
    // channel count/sample rate.
    // The first match decides.
    int trackType = MimeTypes.getTrackType(format.sampleMimeType);
    if (trackType != -1) {
      return trackType;
    }
    if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
      return 2;
    }
    if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
      return 1;
    }
    if (format.width != -1 || format.height != -1) {
      return 2;
    }
    if (format.channelCount != -1 || format.sampleRate != -1) {
      return 1;
    }
    return -1;
  }
  
  /**
   * Empty items are dropped. The first kept item is taken as is, and each later one is combined
   * with the text so far through the itemList resource. For example, ("", "English", "Commentary")
   * gives itemList applied to English and Commentary.
   */
  private String joinNonEmpty(String... items) {
    String itemList = "";
    for (String item : items) {
      if (item.length() > 0) {
        if (TextUtils.isEmpty(itemList)) {
          itemList = item;
        } else {
          itemList = resources.getString(Strings.itemList, itemList, item);
        }
      }
    }
    return itemList;
  }
}
