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
 * Binds a ScrollView menu screen: a container, a logo, the list layout and six MenuItemView
 * entries, all required.
 */
public final class MenuBinding implements ViewBinding {
  private final ScrollView rootView;

  public final ConstraintLayout container;

  public final ImageView logo;

  public final LinearLayout menuList;

  public final MenuItemView emailItem;

  public final MenuItemView facebookItem;

  public final MenuItemView newsItem;

  public final MenuItemView noticeItem;

  public final MenuItemView settingsItem;

  public final MenuItemView shareItem;

  private MenuBinding(ScrollView rootView, ConstraintLayout container, ImageView logo,
      LinearLayout menuList, MenuItemView emailItem, MenuItemView facebookItem,
      MenuItemView newsItem, MenuItemView noticeItem, MenuItemView settingsItem,
      MenuItemView shareItem) {
    this.rootView = rootView;
    this.container = container;
    this.logo = logo;
    this.menuList = menuList;
    this.emailItem = emailItem;
    this.facebookItem = facebookItem;
    this.newsItem = newsItem;
    this.noticeItem = noticeItem;
    this.settingsItem = settingsItem;
    this.shareItem = shareItem;
  }

  /**
   * Lookups run in field order and stop at the first missing view, so the exception names only
   * that one. Other missing views come to light one at a time as each is added. The ScrollView
   * cast runs last, so a wrong root type shows up as ClassCastException only when every child is
   * present.
   */
  public static MenuBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Ids.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = Ids.menu_list;
      LinearLayout menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // Each menu entry must be a MenuItemView. A view with this ID but another type fails when it
      // is assigned here.
      id = Ids.email_item;
      MenuItemView emailItem = ViewBindings.findChildViewById(rootView, id);
      if (emailItem == null) {
        break missingId;
      }

      id = Ids.facebook_item;
      MenuItemView facebookItem = ViewBindings.findChildViewById(rootView, id);
      if (facebookItem == null) {
        break missingId;
      }

      id = Ids.news_item;
      MenuItemView newsItem = ViewBindings.findChildViewById(rootView, id);
      if (newsItem == null) {
        break missingId;
      }

      id = Ids.notice_item;
      MenuItemView noticeItem = ViewBindings.findChildViewById(rootView, id);
      if (noticeItem == null) {
        break missingId;
      }

      id = Ids.settings_item;
      MenuItemView settingsItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsItem == null) {
        break missingId;
      }

      id = Ids.share_item;
      MenuItemView shareItem = ViewBindings.findChildViewById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      return new MenuBinding((ScrollView) rootView, container, logo, menuList, emailItem,
          facebookItem, newsItem, noticeItem, settingsItem, shareItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
