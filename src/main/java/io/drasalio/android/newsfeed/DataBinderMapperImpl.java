/*
 * Turns a layout resource id and an inflated view into the generated binding class for one of
 * twelve newsfeed layouts. getDataBinder first maps the resource id to a small internal number
 * through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag string before it builds the
 * binding. getLayoutId works the other way, from tag string to resource id. convertBrIdToString
 * turns a BR id into its variable name. collectDependencies returns two more mappers, one from the
 * data binding base adapters library and one from the core package.
 */
package io.drasalio.android.newsfeed;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.newsfeed.databinding.DialogPhoneBindingImpl;
import io.drasalio.android.newsfeed.databinding.FragmentUnsplashBindingImpl;
import io.drasalio.android.newsfeed.databinding.ItemCalendarEventBindingImpl;
import io.drasalio.android.newsfeed.databinding.ItemChannelFeedBindingImpl;
import io.drasalio.android.newsfeed.databinding.ItemNewsfeedCategoryBindingImpl;
import io.drasalio.android.newsfeed.databinding.ItemNewsfeedPostTypesBindingImpl;
import io.drasalio.android.newsfeed.databinding.ItemPollAnswerBindingImpl;
import io.drasalio.android.newsfeed.databinding.ItemPollAnswerInputBindingImpl;
import io.drasalio.android.newsfeed.databinding.ItemPostImageBindingImpl;
import io.drasalio.android.newsfeed.databinding.ItemPostTypeBindingImpl;
import io.drasalio.android.newsfeed.databinding.ItemUnsplashImageBindingImpl;
import io.drasalio.android.newsfeed.databinding.LayoutParticipantsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * in getDataBinder a 0 means this mapper does not handle the layout.
   */
  private static final int LAYOUT_DIALOGPHONE = 1;

  private static final int LAYOUT_FRAGMENTUNSPLASH = 2;

  private static final int LAYOUT_ITEMCALENDAREVENT = 3;

  private static final int LAYOUT_ITEMCHANNELFEED = 4;

  private static final int LAYOUT_ITEMNEWSFEEDCATEGORY = 5;

  private static final int LAYOUT_ITEMNEWSFEEDPOSTTYPES = 6;

  private static final int LAYOUT_ITEMPOLLANSWER = 7;

  private static final int LAYOUT_ITEMPOLLANSWERINPUT = 8;

  private static final int LAYOUT_ITEMPOSTIMAGE = 9;

  private static final int LAYOUT_ITEMPOSTTYPE = 10;

  private static final int LAYOUT_ITEMUNSPLASHIMAGE = 11;

  private static final int LAYOUT_LAYOUTPARTICIPANTS = 12;

  /**
   * Maps a resource id to an internal layout number, sized for the twelve entries that the static
   * block below adds.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.newsfeed.R.layout.dialog_phone, LAYOUT_DIALOGPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.newsfeed.R.layout.fragment_unsplash, LAYOUT_FRAGMENTUNSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.newsfeed.R.layout.item_calendar_event, LAYOUT_ITEMCALENDAREVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.newsfeed.R.layout.item_channel_feed, LAYOUT_ITEMCHANNELFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.newsfeed.R.layout.item_newsfeed_category, LAYOUT_ITEMNEWSFEEDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.newsfeed.R.layout.item_newsfeed_post_types, LAYOUT_ITEMNEWSFEEDPOSTTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.newsfeed.R.layout.item_poll_answer, LAYOUT_ITEMPOLLANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.newsfeed.R.layout.item_poll_answer_input, LAYOUT_ITEMPOLLANSWERINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.newsfeed.R.layout.item_post_image, LAYOUT_ITEMPOSTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.newsfeed.R.layout.item_post_type, LAYOUT_ITEMPOSTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.newsfeed.R.layout.item_unsplash_image, LAYOUT_ITEMUNSPLASHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.newsfeed.R.layout.layout_participants, LAYOUT_LAYOUTPARTICIPANTS);
  }

  /**
   * Example: a resource id that is not in the lookup gives 0, skips the switch and returns null; a
   * known id whose view has the tag "layout/dialog_phone_0" yields a DialogPhoneBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an unknown id, and the check below treats that as a layout
    // this mapper does not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once the layout id is recognised, an untagged view throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGPHONE: {
          // Each case accepts only the exact tag string for that layout; any other tag throws
          // IllegalArgumentException naming the layout and the tag received.
          if ("layout/dialog_phone_0".equals(tag)) {
            return new DialogPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNSPLASH: {
          if ("layout/fragment_unsplash_0".equals(tag)) {
            return new FragmentUnsplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unsplash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDAREVENT: {
          if ("layout/item_calendar_event_0".equals(tag)) {
            return new ItemCalendarEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNELFEED: {
          if ("layout/item_channel_feed_0".equals(tag)) {
            return new ItemChannelFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSFEEDCATEGORY: {
          if ("layout/item_newsfeed_category_0".equals(tag)) {
            return new ItemNewsfeedCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_newsfeed_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWSFEEDPOSTTYPES: {
          if ("layout/item_newsfeed_post_types_0".equals(tag)) {
            return new ItemNewsfeedPostTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_newsfeed_post_types is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOLLANSWER: {
          if ("layout/item_poll_answer_0".equals(tag)) {
            return new ItemPollAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poll_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOLLANSWERINPUT: {
          if ("layout/item_poll_answer_input_0".equals(tag)) {
            return new ItemPollAnswerInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_poll_answer_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTIMAGE: {
          if ("layout/item_post_image_0".equals(tag)) {
            return new ItemPostImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTTYPE: {
          if ("layout/item_post_type_0".equals(tag)) {
            return new ItemPostTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUNSPLASHIMAGE: {
          if ("layout/item_unsplash_image_0".equals(tag)) {
            return new ItemUnsplashImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_unsplash_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPARTICIPANTS: {
          if ("layout/layout_participants_0".equals(tag)) {
            return new LayoutParticipantsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_participants is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup, since every case in the switch either
    // returns or throws.
    return null;
  }

  /**
   * Version for layouts whose root is several views; the switch has no cases, so after the tag
   * check on the first view it returns null for every layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null here, before views[0] is read, where an empty array would
    // otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a known layout whose first view has no tag still
      // throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: "layout/item_post_image_0" gives R.layout.item_post_image, and a
   * null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and the ternary turns that into 0, so unboxing
    // never meets a null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the variable name for a BR id, so 2 gives "mainViewModel"; SparseArray.get returns
   * null for an id not in the table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list with new instances of the base adapters mapper and the core
   * package mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.drasalio.android.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static table is built the first time sKeys is used; its keys are the same
   * tag strings that getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/dialog_phone_0", io.drasalio.android.newsfeed.R.layout.dialog_phone);
      sKeys.put("layout/fragment_unsplash_0", io.drasalio.android.newsfeed.R.layout.fragment_unsplash);
      sKeys.put("layout/item_calendar_event_0", io.drasalio.android.newsfeed.R.layout.item_calendar_event);
      sKeys.put("layout/item_channel_feed_0", io.drasalio.android.newsfeed.R.layout.item_channel_feed);
      sKeys.put("layout/item_newsfeed_category_0", io.drasalio.android.newsfeed.R.layout.item_newsfeed_category);
      sKeys.put("layout/item_newsfeed_post_types_0", io.drasalio.android.newsfeed.R.layout.item_newsfeed_post_types);
      sKeys.put("layout/item_poll_answer_0", io.drasalio.android.newsfeed.R.layout.item_poll_answer);
      sKeys.put("layout/item_poll_answer_input_0", io.drasalio.android.newsfeed.R.layout.item_poll_answer_input);
      sKeys.put("layout/item_post_image_0", io.drasalio.android.newsfeed.R.layout.item_post_image);
      sKeys.put("layout/item_post_type_0", io.drasalio.android.newsfeed.R.layout.item_post_type);
      sKeys.put("layout/item_unsplash_image_0", io.drasalio.android.newsfeed.R.layout.item_unsplash_image);
      sKeys.put("layout/layout_participants_0", io.drasalio.android.newsfeed.R.layout.layout_participants);
    }
  }

  /**
   * Names for BR ids 0 to 4, matching the constants in BR; the initial capacity of 5 matches the
   * number of entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isVisible");
      sKeys.put(2, "mainViewModel");
      sKeys.put(3, "spaceViewModel");
      sKeys.put(4, "viewModel");
    }
  }
}
