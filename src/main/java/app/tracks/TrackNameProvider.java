package app.tracks;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.exoplayer2.Format;

import java.util.Locale;

import res.Strings;
import app.resource.BaseTrackNameProvider;
import util.Checks;
import util.DeviceInfo;
import util.MimeTypeUtils;

/**
 * Names audio tracks from their label, language and role flags. Every other track type goes to the
 * base provider.
 */
public class TrackNameProvider  extends BaseTrackNameProvider {
  private final Resources resources;

  public TrackNameProvider(Resources resources) {
    super(resources);
    this.resources = Checks.checkNotNull(resources);
  }
  
  @Override
  public String getTrackName(Format format) {
    int trackType = getTrackType(format);
    // Audio tracks get a name built from their label, language and roles.
    if (trackType == 1) {
      String labelName = buildLabelName(format);
      // An empty result, from no label, an undetermined language and no role bits, falls back to
      // the generic unknown-track string.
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
    // An explicit label wins outright. Otherwise the language display name and the role labels are
    // joined through Strings.itemList.
    return TextUtils.isEmpty(label) ? languageLabel : label;
  }
  
  private String getLabel(Format format) {
    // Never returns null, so the length() check in getTrackName cannot throw.
    return TextUtils.isEmpty(format.x) ? "" : format.x;
  }
  
  private String getLanguageName(Format format) {
    String language = format.y;
    // "und" is the BCP 47 code for an undetermined language and is treated as having no language.
    if (TextUtils.isEmpty(language) || "und".equals(language)) {
      return "";
    }
    // forLanguageTag needs API 21. Before that, the Locale constructor takes the whole tag as the
    // language, so "en-US" is not split into language and region.
    Locale languageLocale = DeviceInfo.sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
    return languageLocale.getDisplayName();
  }

  // Joins the labels of the role flag bits that are set.
  private String getRoleFlagsLabel(Format format) {
    int roleFlags = format.A;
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
    // Either bit of the 0x440 mask adds the closed-captions label, and it is added only once.
    if ((roleFlags & 0x440) != 0) {
      roleFlagsList = joinNonEmpty(roleFlagsList, resources.getString(Strings.roleClosedCaptions));
    }
    return roleFlagsList;
  }
  
  // Track types: 1 audio, 2 video, -1 unknown.
  private static int getTrackType(Format format) {
    // Checks run in a fixed order: format.I first, then codecs in format.E, then N/O, then V/W.
    // The first match decides.
    int trackType = MimeTypeUtils.getTrackType(format.I);
    if (trackType != -1) {
      return trackType;
    }
    if (MimeTypeUtils.getVideoMimeType(format.E) != null) {
      return 2;
    }
    if (MimeTypeUtils.getAudioMimeType(format.E) != null) {
      return 1;
    }
    if (format.N != -1 || format.O != -1) {
      return 2;
    }
    if (format.V != -1 || format.W != -1) {
      return 1;
    }
    return -1;
  }
  
  private String joinNonEmpty(String... items) {
    String itemList = "";
    for (String item : items) {
      // Skipping empty items keeps the join free of stray separators. A null item would throw
      // here.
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
