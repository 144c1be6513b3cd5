/*
 * Gives typed access to a scrollable menu screen whose entries are MenuItemView instances. bind
 * looks up every child by ID in field order, leaves the labeled block at the first missing one and
 * throws NullPointerException with that ID's resource name. Only after all nine are found does it
 * cast the root to ScrollView and build the instance. The instance holds nothing beyond these
 * final view references.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.Ids;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.rugby.rfl.ui.more.MenuItemView;

/**
 * Binds a ScrollView menu screen: a headerContainer, a headerImage, the list layout and six MenuItemView
 * entries, all required.
 */
public final class MenuBinding implements ViewBinding {
  private final ScrollView rootView;

  public final ConstraintLayout headerContainer;

  public final ImageView headerImage;

  public final LinearLayout menuList;

  public final MenuItemView homeItem;

  public final MenuItemView fixturesItem;

  public final MenuItemView newsItem;

  public final MenuItemView squadItem;

  public final MenuItemView settingsItem;

  public final MenuItemView resultsItem;

  private MenuBinding(ScrollView rootView, ConstraintLayout headerContainer, ImageView headerImage,
      LinearLayout menuList, MenuItemView homeItem, MenuItemView fixturesItem,
      MenuItemView newsItem, MenuItemView squadItem, MenuItemView settingsItem,
      MenuItemView resultsItem) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerImage = headerImage;
    this.menuList = menuList;
    this.homeItem = homeItem;
    this.fixturesItem = fixturesItem;
    this.newsItem = newsItem;
    this.squadItem = squadItem;
    this.settingsItem = settingsItem;
    this.resultsItem = resultsItem;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static MenuBinding bind(View rootView) {
    int id;
    missingId: {
      // headerContainer is found by the container ID and headerImage by logo, so the layout must
      // use those IDs.
      id = Ids.container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = Ids.logo;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = Ids.menu_list;
      LinearLayout menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // The item fields do not share names with their IDs: homeItem comes from email_item and
      // fixturesItem from facebook_item.
      id = Ids.email_item;
      MenuItemView homeItem = ViewBindings.findChildViewById(rootView, id);
      if (homeItem == null) {
        break missingId;
      }

      id = Ids.facebook_item;
      MenuItemView fixturesItem = ViewBindings.findChildViewById(rootView, id);
      if (fixturesItem == null) {
        break missingId;
      }

      id = Ids.news_item;
      MenuItemView newsItem = ViewBindings.findChildViewById(rootView, id);
      if (newsItem == null) {
        break missingId;
      }

      // squadItem comes from notice_item, while newsItem and settingsItem use IDs that match their
      // names.
      id = Ids.notice_item;
      MenuItemView squadItem = ViewBindings.findChildViewById(rootView, id);
      if (squadItem == null) {
        break missingId;
      }

      id = Ids.settings_item;
      MenuItemView settingsItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsItem == null) {
        break missingId;
      }

      // resultsItem comes from share_item and is the last lookup, so its absence is reported only
      // when every earlier child exists.
      id = Ids.share_item;
      MenuItemView resultsItem = ViewBindings.findChildViewById(rootView, id);
      if (resultsItem == null) {
        break missingId;
      }

      return new MenuBinding((ScrollView) rootView, headerContainer, headerImage, menuList, homeItem,
          fixturesItem, newsItem, squadItem, settingsItem, resultsItem);
    }
    // id holds whichever lookup failed, and getResourceName turns it into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
