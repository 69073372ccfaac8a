/*
 * Maps the app's layout resource ids to data binding classes and hands out a binding for an
 * inflated view after checking the view's root tag. Three tables must agree: viewLayoutIds turns a
 * layout id into a local case number from 1 to 35, the switch in getDataBinder turns that number
 * into a binding class, and LayoutIdLookup turns a tag string of the form "layout/<name>_0" back
 * into a layout id. BrIdLookup separately turns a numeric binding variable id into its name.
 * Adding a layout means adding an entry in all three places with the same name and number.
 */
package ma.repository;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources.ids.LayoutIds;

import app.databinding2.ActionDialogBindingImpl;
import app.databinding2.ActivityNavBaseBarBinding;
import app.databinding2.ActivityNavBaseBinding;
import app.databinding2.BrandingCardBindingImpl;
import app.databinding2.CallCardBindingImpl;
import app.databinding2.CallPopupBindingImpl;
import app.databinding2.CardBindingImpl;
import app.databinding2.CardItemBindingImpl;
import app.databinding2.CardItemBindingImpl2;
import app.databinding2.CardListBindingImpl;
import app.databinding2.CardRowBindingImpl;
import app.databinding2.CompactCardItemBindingImpl;
import app.databinding2.ConversationItemBindingImpl;
import app.databinding2.GroupChatItemBindingImpl;
import app.databinding2.GroupChatRowBindingImpl;
import app.databinding2.ImageItemBindingImpl;
import app.databinding2.IndicatorMessageBindingImpl;
import app.databinding2.ItemGcvhTextIncomingBinding;
import app.databinding2.ItemGcvhTextOutgoingBinding;
import app.databinding2.ItemNavChildBinding;
import app.databinding2.ItemTypeLabelInfoVerticalBinding;
import app.databinding2.ItemTypeListViewBinding;
import app.databinding2.ItemsListBindingImpl;
import app.databinding2.MapBindingImpl;
import app.databinding2.MapLayoutBindingImpl;
import app.databinding2.MessageGroupBindingImpl;
import app.databinding2.NavChildItemBindingImpl;
import app.databinding2.NavParentItemBindingImpl;
import app.databinding2.PoweredByBindingImpl;
import app.databinding2.QrCodeBindingImpl;
import app.databinding2.RoomDismissBindingImpl;
import app.databinding2.SingleTextBinding;
import app.databinding2.TaskStatusBindingImpl;
import app.databinding2.UpdateDialogBindingImpl;
import app.databinding2.VersionFooterBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout resource id to local case number. The capacity of 35 matches the number of entries put
   * below, but it is only a starting size and grows if more are added.
   */
  private static final SparseIntArray viewLayoutIds = new SparseIntArray(35);

  static {
    // Local numbers run from 1 up with no gaps, and 0 is never used, because SparseIntArray.get
    // returns 0 for a missing key and getDataBinder reads 0 as "not one of ours".
    viewLayoutIds.put(LayoutIds.activity_nav_base, 1);
    viewLayoutIds.put(LayoutIds.activity_nav_base_bar, 2);
    viewLayoutIds.put(LayoutIds.activity_no_location, 3);
    viewLayoutIds.put(LayoutIds.activity_scanner_sample, 4);
    viewLayoutIds.put(LayoutIds.activity_splash_dista, 5);
    viewLayoutIds.put(LayoutIds.activity_update, 6);
    viewLayoutIds.put(LayoutIds.agent_location_map_view, 7);
    viewLayoutIds.put(LayoutIds.item_chat_date_separator, 8);
    viewLayoutIds.put(LayoutIds.item_chat_incoming, 9);
    viewLayoutIds.put(LayoutIds.item_chat_outgoing, 10);
    viewLayoutIds.put(LayoutIds.item_chat_recipent, 11);
    viewLayoutIds.put(LayoutIds.item_file_selector, 12);
    viewLayoutIds.put(LayoutIds.item_gcvh_text, 13);
    viewLayoutIds.put(LayoutIds.item_gcvh_text_incoming, 14);
    viewLayoutIds.put(LayoutIds.item_gcvh_text_outgoing, 15);
    viewLayoutIds.put(LayoutIds.item_nav_child, 16);
    viewLayoutIds.put(LayoutIds.item_nav_child_vertical, 17);
    viewLayoutIds.put(LayoutIds.item_nav_parent, 18);
    viewLayoutIds.put(LayoutIds.item_popup, 19);
    viewLayoutIds.put(LayoutIds.item_possible_states, 20);
    viewLayoutIds.put(LayoutIds.item_type_call_navigation, 21);
    viewLayoutIds.put(LayoutIds.item_type_image_label_info_horizontal, 22);
    viewLayoutIds.put(LayoutIds.item_type_image_label_info_vertical, 23);
    viewLayoutIds.put(LayoutIds.item_type_image_view, 24);
    viewLayoutIds.put(LayoutIds.item_type_info_label_horizontal, 25);
    viewLayoutIds.put(LayoutIds.item_type_label_info_horizontal, 26);
    viewLayoutIds.put(LayoutIds.item_type_label_info_vertical, 27);
    viewLayoutIds.put(LayoutIds.item_type_list_view, 28);
    viewLayoutIds.put(LayoutIds.item_type_map_view, 29);
    viewLayoutIds.put(LayoutIds.item_type_repeatable_view, 30);
    viewLayoutIds.put(LayoutIds.layout_card_view, 31);
    viewLayoutIds.put(LayoutIds.layout_cardv2_view, 32);
    viewLayoutIds.put(LayoutIds.layout_job_ringer, 33);
    viewLayoutIds.put(LayoutIds.layout_powered_by, 34);
    viewLayoutIds.put(LayoutIds.layout_progress_needly_dialog, 35);
  }

  /**
   * Lists the other mappers this one depends on: the androidx base adapters mapper and the mapper
   * in ma.scanner. A new list is built on each call, with an initial capacity of 2 for its two
   * entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ma.scanner.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the name of a binding variable id in BrIdLookup. SparseArray.get returns null for an
   * id that has no entry, so an unknown id such as 15 gives null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdLookup.brIdNames.get(localId);
  }

  /**
   * Builds the binding for a single root view. The layout id is first turned into a local case
   * number, the view's tag is then checked against the one tag that layout must carry, and only
   * then is the matching binding class constructed. Unknown layouts give null, while known layouts
   * with a wrong or missing tag throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: for LayoutIds.item_popup this gives 19; for any layout id not put into
    // viewLayoutIds it gives 0.
    int localizedLayoutId = viewLayoutIds.get(layoutId);
    // A result of 0 means the layout is not in the table, so the whole block is skipped and the
    // method falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other layouts are never required to
      // carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, made of "layout/", the layout name and "_0".
      // Example: case 19 accepts only "layout/item_popup_0" and then returns a new
      // CallPopupBindingImpl. The binding class names do not follow the layout names, so each
      // pairing has to be read from its own case.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string literal, so a tag of any type can be compared without a
          // cast. A tag that is not a String, or a String with another layout's name, never
          // matches.
          if ("layout/activity_nav_base_0".equals(tag)) {
            return new ActivityNavBaseBinding(bindingComponent, view);
          }
          // A known layout whose root view carries the wrong tag is an error, not a null result.
          // The message includes the tag that was received, to help find the mismatched view.
          throw new IllegalArgumentException("The tag for activity_nav_base is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_nav_base_bar_0".equals(tag)) {
            return new ActivityNavBaseBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_nav_base_bar is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_no_location_0".equals(tag)) {
            return new RoomDismissBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_location is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_scanner_sample_0".equals(tag)) {
            return new QrCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_scanner_sample is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_splash_dista_0".equals(tag)) {
            return new PoweredByBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_dista is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_update_0".equals(tag)) {
            return new UpdateDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/agent_location_map_view_0".equals(tag)) {
            return new MapBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for agent_location_map_view is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_chat_date_separator_0".equals(tag)) {
            return new SingleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_date_separator is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_chat_incoming_0".equals(tag)) {
            return new GroupChatItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_incoming is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_chat_outgoing_0".equals(tag)) {
            return new GroupChatRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_outgoing is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_chat_recipent_0".equals(tag)) {
            return new ConversationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_recipent is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_file_selector_0".equals(tag)) {
            return new ItemsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_file_selector is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_gcvh_text_0".equals(tag)) {
            return new MessageGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gcvh_text is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_gcvh_text_incoming_0".equals(tag)) {
            return new ItemGcvhTextIncomingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gcvh_text_incoming is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_gcvh_text_outgoing_0".equals(tag)) {
            return new ItemGcvhTextOutgoingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gcvh_text_outgoing is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_nav_child_0".equals(tag)) {
            return new ItemNavChildBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_nav_child is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_nav_child_vertical_0".equals(tag)) {
            return new NavChildItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_nav_child_vertical is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_nav_parent_0".equals(tag)) {
            return new NavParentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_nav_parent is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_popup_0".equals(tag)) {
            return new CallPopupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_popup is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_possible_states_0".equals(tag)) {
            return new TaskStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_possible_states is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_type_call_navigation_0".equals(tag)) {
            return new CallCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_type_call_navigation is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_type_image_label_info_horizontal_0".equals(tag)) {
            return new CardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_type_image_label_info_horizontal is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_type_image_label_info_vertical_0".equals(tag)) {
            return new CardRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_type_image_label_info_vertical is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_type_image_view_0".equals(tag)) {
            return new ImageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_type_image_view is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_type_info_label_horizontal_0".equals(tag)) {
            return new CardItemBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_type_info_label_horizontal is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_type_label_info_horizontal_0".equals(tag)) {
            return new CompactCardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_type_label_info_horizontal is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_type_label_info_vertical_0".equals(tag)) {
            return new ItemTypeLabelInfoVerticalBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_type_label_info_vertical is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/item_type_list_view_0".equals(tag)) {
            return new ItemTypeListViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_type_list_view is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_type_map_view_0".equals(tag)) {
            return new MapLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_type_map_view is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_type_repeatable_view_0".equals(tag)) {
            return new CardListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_type_repeatable_view is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/layout_card_view_0".equals(tag)) {
            return new CardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_card_view is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/layout_cardv2_view_0".equals(tag)) {
            return new BrandingCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_cardv2_view is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/layout_job_ringer_0".equals(tag)) {
            return new ActionDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_job_ringer is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/layout_powered_by_0".equals(tag)) {
            return new VersionFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_powered_by is invalid. Received: " + tag);
        }
        // Last case, matching the highest local number put into viewLayoutIds. Any new layout
        // takes the next number, 36, in both places.
        case  35: {
          if ("layout/layout_progress_needly_dialog_0".equals(tag)) {
            return new IndicatorMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress_needly_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when viewLayoutIds has no entry for the layout id. The null result says this
    // mapper has no binding for that layout.
    return null;
  }

  /**
   * Overload for a layout given as several root views. Only the first view's tag is checked, and
   * every path ends in either null or an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same "0 means unknown" rule as the single-view overload.
    int localizedLayoutId = viewLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a null tag on the first view throws the same RuntimeException as the
      // single-view overload. A non-null tag is not compared to anything.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and also for known layouts whose first view has a tag, since no
    // case here builds a binding.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to a layout resource id. Example: "layout/item_popup_0"
   * gives LayoutIds.item_popup, which getDataBinder then maps to case 19. The result 0 is used for
   * every kind of miss.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched, so a null key never reaches the
    // HashMap.
    if (tag == null) {
      return 0;
    }
    // The map holds Integer objects, so a missing tag yields null. That null is turned into 0 here
    // instead of being unboxed, which would throw a NullPointerException.
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: its map is filled in by the static block only when getLayoutId first reads it,
   * so code that only calls getDataBinder never builds this map.
   */
  private static class LayoutIdLookup {
    /**
     * Keys are the exact tag strings getDataBinder compares against, and each value is the layout
     * id that viewLayoutIds maps to the case checking that same tag. A tag spelled differently
     * here would make getLayoutId return 0 for it.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(35);

    static {
      layoutIdsByTag.put("layout/activity_nav_base_0", LayoutIds.activity_nav_base);
      layoutIdsByTag.put("layout/activity_nav_base_bar_0", LayoutIds.activity_nav_base_bar);
      layoutIdsByTag.put("layout/activity_no_location_0", LayoutIds.activity_no_location);
      layoutIdsByTag.put("layout/activity_scanner_sample_0", LayoutIds.activity_scanner_sample);
      layoutIdsByTag.put("layout/activity_splash_dista_0", LayoutIds.activity_splash_dista);
      layoutIdsByTag.put("layout/activity_update_0", LayoutIds.activity_update);
      layoutIdsByTag.put("layout/agent_location_map_view_0", LayoutIds.agent_location_map_view);
      layoutIdsByTag.put("layout/item_chat_date_separator_0", LayoutIds.item_chat_date_separator);
      layoutIdsByTag.put("layout/item_chat_incoming_0", LayoutIds.item_chat_incoming);
      layoutIdsByTag.put("layout/item_chat_outgoing_0", LayoutIds.item_chat_outgoing);
      layoutIdsByTag.put("layout/item_chat_recipent_0", LayoutIds.item_chat_recipent);
      layoutIdsByTag.put("layout/item_file_selector_0", LayoutIds.item_file_selector);
      layoutIdsByTag.put("layout/item_gcvh_text_0", LayoutIds.item_gcvh_text);
      layoutIdsByTag.put("layout/item_gcvh_text_incoming_0", LayoutIds.item_gcvh_text_incoming);
      layoutIdsByTag.put("layout/item_gcvh_text_outgoing_0", LayoutIds.item_gcvh_text_outgoing);
      layoutIdsByTag.put("layout/item_nav_child_0", LayoutIds.item_nav_child);
      layoutIdsByTag.put("layout/item_nav_child_vertical_0", LayoutIds.item_nav_child_vertical);
      layoutIdsByTag.put("layout/item_nav_parent_0", LayoutIds.item_nav_parent);
      layoutIdsByTag.put("layout/item_popup_0", LayoutIds.item_popup);
      layoutIdsByTag.put("layout/item_possible_states_0", LayoutIds.item_possible_states);
      layoutIdsByTag.put("layout/item_type_call_navigation_0", LayoutIds.item_type_call_navigation);
      layoutIdsByTag.put("layout/item_type_image_label_info_horizontal_0", LayoutIds.item_type_image_label_info_horizontal);
      layoutIdsByTag.put("layout/item_type_image_label_info_vertical_0", LayoutIds.item_type_image_label_info_vertical);
      layoutIdsByTag.put("layout/item_type_image_view_0", LayoutIds.item_type_image_view);
      layoutIdsByTag.put("layout/item_type_info_label_horizontal_0", LayoutIds.item_type_info_label_horizontal);
      layoutIdsByTag.put("layout/item_type_label_info_horizontal_0", LayoutIds.item_type_label_info_horizontal);
      layoutIdsByTag.put("layout/item_type_label_info_vertical_0", LayoutIds.item_type_label_info_vertical);
      layoutIdsByTag.put("layout/item_type_list_view_0", LayoutIds.item_type_list_view);
      layoutIdsByTag.put("layout/item_type_map_view_0", LayoutIds.item_type_map_view);
      layoutIdsByTag.put("layout/item_type_repeatable_view_0", LayoutIds.item_type_repeatable_view);
      layoutIdsByTag.put("layout/layout_card_view_0", LayoutIds.layout_card_view);
      layoutIdsByTag.put("layout/layout_cardv2_view_0", LayoutIds.layout_cardv2_view);
      layoutIdsByTag.put("layout/layout_job_ringer_0", LayoutIds.layout_job_ringer);
      layoutIdsByTag.put("layout/layout_powered_by_0", LayoutIds.layout_powered_by);
      layoutIdsByTag.put("layout/layout_progress_needly_dialog_0", LayoutIds.layout_progress_needly_dialog);
    }
  }

  /**
   * Holder class for the variable names returned by convertBrIdToString; like LayoutIdLookup, it
   * is filled in only on first use.
   */
  private static class BrIdLookup {
    /**
     * Variable ids run from 0 to 14, which matches the initial capacity of 15. The keys must stay
     * equal to the numeric ids the binding classes use for each variable.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(15);

    static {
      // Id 0 is named "_all", and the rest follow in alphabetical order of name, so a new variable
      // name may shift the numbers of every name after it.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "assetInfo");
      brIdNames.put(2, "baseViewModel");
      brIdNames.put(3, "date");
      brIdNames.put(4, "groupChatBean");
      brIdNames.put(5, "isLegacyChat");
      brIdNames.put(6, "navChildBean");
      brIdNames.put(7, "navParentBean");
      brIdNames.put(8, "repeating");
      brIdNames.put(9, "scannerViewModel");
      brIdNames.put(10, "splashViewModel");
      brIdNames.put(11, "str");
      brIdNames.put(12, "taskData");
      brIdNames.put(13, "updateViewModel");
      brIdNames.put(14, "viewModel");
    }
  }
}
