/*
 * Links each of the app's data-bound layouts to the binding class that wraps its inflated views,
 * and converts between layout resource ids, root-view tag strings and binding variable ids. To
 * bind, a layout resource id first passes through INTERNAL_LAYOUT_ID_LOOKUP to a local number from
 * 1 to 48, and getDataBinder switches on that number. The root view's tag must then equal the
 * expected "layout/<name>_0" string before the matching binding is built. getLayoutId runs the
 * other way, from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString
 * turns a variable id into its name through InnerBrLookup. collectDependencies returns two more
 * mappers that the data binding library can also consult for layouts this class does not know.
 */
package io.drasalio.drasalio2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasalio.drasalio2.databinding.ComponentBookingAvailabilityBindingImpl;
import io.drasalio.drasalio2.databinding.ComponentBookingCapacityBindingImpl;
import io.drasalio.drasalio2.databinding.ComponentBookingNoteBindingImpl;
import io.drasalio.drasalio2.databinding.ComponentBookingOptionsBindingImpl;
import io.drasalio.drasalio2.databinding.ComponentBookingOptionsOptionBindingImpl;
import io.drasalio.drasalio2.databinding.ComponentDateBindingImpl;
import io.drasalio.drasalio2.databinding.ComponentDateTimePickerBindingImpl;
import io.drasalio.drasalio2.databinding.ComponentDateTimePickerV2BindingImpl;
import io.drasalio.drasalio2.databinding.ComponentDividerBindingImpl;
import io.drasalio.drasalio2.databinding.ComponentPicturePickerBindingImpl;
import io.drasalio.drasalio2.databinding.ComponentSingleChoiceBindingImpl;
import io.drasalio.drasalio2.databinding.ComponentSpaceBindingImpl;
import io.drasalio.drasalio2.databinding.ComponentTextInputBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentAccessSystemBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentAddVisitorMessageItemBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentAddVisitorSimpleItemBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentAddVisitorTrippleItemBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentButtonsCatalogBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentCommunityBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentDialogsCatalogBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentEmptyBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentEngageBottomSheetBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentHidBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentHidSettingsBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentInviteVisitorBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentLanguagesBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentMySpaceBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentNewsfeedDetailBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentNotificationSettingsBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentPaymentBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentServiceProviderProfileBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentServicesBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentSettingsBindingImpl;
import io.drasalio.drasalio2.databinding.FragmentVisitorBottomSheetBindingImpl;
import io.drasalio.drasalio2.databinding.LayoutHidCardActivatedBindingImpl;
import io.drasalio.drasalio2.databinding.LayoutHidCardBindingImpl;
import io.drasalio.drasalio2.databinding.LayoutPayButtonsBindingImpl;
import io.drasalio.drasalio2.databinding.LayoutSettingCheckboxBindingImpl;
import io.drasalio.drasalio2.databinding.ListItemButtonBindingImpl;
import io.drasalio.drasalio2.databinding.ListItemCategoryScrollerBindingImpl;
import io.drasalio.drasalio2.databinding.ListItemCheckboxBindingImpl;
import io.drasalio.drasalio2.databinding.ListItemPaymentMethodBindingImpl;
import io.drasalio.drasalio2.databinding.ListItemToggleBindingImpl;
import io.drasalio.drasalio2.databinding.ListItemTwoLineBindingImpl;
import io.drasalio.drasalio2.databinding.NewsfeedFragmentBindingImpl;
import io.drasalio.drasalio2.databinding.ViewAddPostCategoryBindingImpl;
import io.drasalio.drasalio2.databinding.ViewItemsRowBindingImpl;
import io.drasalio.drasalio2.databinding.VisitorsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance gives the same answers. Each method reads static
 * tables that are filled once during class initialisation, and nothing in this class writes to
 * them afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key. getDataBinder treats 0 as "not a layout of this module", so a layout numbered 0 could
   * never be bound. Each number must also differ from the others, since they are used as switch
   * case labels and Java rejects duplicate labels.
   */
  private static final int LAYOUT_COMPONENTBOOKINGAVAILABILITY = 1;

  private static final int LAYOUT_COMPONENTBOOKINGCAPACITY = 2;

  private static final int LAYOUT_COMPONENTBOOKINGNOTE = 3;

  private static final int LAYOUT_COMPONENTBOOKINGOPTIONS = 4;

  private static final int LAYOUT_COMPONENTBOOKINGOPTIONSOPTION = 5;

  private static final int LAYOUT_COMPONENTDATE = 6;

  private static final int LAYOUT_COMPONENTDATETIMEPICKER = 7;

  private static final int LAYOUT_COMPONENTDATETIMEPICKERV2 = 8;

  private static final int LAYOUT_COMPONENTDIVIDER = 9;

  private static final int LAYOUT_COMPONENTPICTUREPICKER = 10;

  private static final int LAYOUT_COMPONENTSINGLECHOICE = 11;

  private static final int LAYOUT_COMPONENTSPACE = 12;

  private static final int LAYOUT_COMPONENTTEXTINPUT = 13;

  /**
   * The fragment_ layouts continue the same run of numbers. Only uniqueness and being above zero
   * matter; the order of the numbers has no effect on lookups.
   */
  private static final int LAYOUT_FRAGMENTACCESSSYSTEM = 14;

  private static final int LAYOUT_FRAGMENTADDVISITORMESSAGEITEM = 15;

  private static final int LAYOUT_FRAGMENTADDVISITORSIMPLEITEM = 16;

  private static final int LAYOUT_FRAGMENTADDVISITORTRIPPLEITEM = 17;

  private static final int LAYOUT_FRAGMENTBUTTONSCATALOG = 18;

  private static final int LAYOUT_FRAGMENTCOMMUNITY = 19;

  private static final int LAYOUT_FRAGMENTDIALOGSCATALOG = 20;

  private static final int LAYOUT_FRAGMENTEMPTY = 21;

  private static final int LAYOUT_FRAGMENTENGAGEBOTTOMSHEET = 22;

  private static final int LAYOUT_FRAGMENTHID = 23;

  private static final int LAYOUT_FRAGMENTHIDSETTINGS = 24;

  private static final int LAYOUT_FRAGMENTINVITEVISITOR = 25;

  private static final int LAYOUT_FRAGMENTLANGUAGES = 26;

  private static final int LAYOUT_FRAGMENTMYSPACE = 27;

  private static final int LAYOUT_FRAGMENTNEWSFEEDDETAIL = 28;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSETTINGS = 29;

  private static final int LAYOUT_FRAGMENTPAYMENT = 30;

  private static final int LAYOUT_FRAGMENTSERVICEPROVIDERPROFILE = 31;

  private static final int LAYOUT_FRAGMENTSERVICES = 32;

  private static final int LAYOUT_FRAGMENTSETTINGS = 33;

  private static final int LAYOUT_FRAGMENTVISITORBOTTOMSHEET = 34;

  /**
   * The two hid card layouts get separate numbers, 35 and 36, so each gets its own case and its
   * own binding class even though their names share a prefix.
   */
  private static final int LAYOUT_LAYOUTHIDCARD = 35;

  private static final int LAYOUT_LAYOUTHIDCARDACTIVATED = 36;

  private static final int LAYOUT_LAYOUTPAYBUTTONS = 37;

  private static final int LAYOUT_LAYOUTSETTINGCHECKBOX = 38;

  private static final int LAYOUT_LISTITEMBUTTON = 39;

  private static final int LAYOUT_LISTITEMCATEGORYSCROLLER = 40;

  private static final int LAYOUT_LISTITEMCHECKBOX = 41;

  private static final int LAYOUT_LISTITEMPAYMENTMETHOD = 42;

  private static final int LAYOUT_LISTITEMTOGGLE = 43;

  private static final int LAYOUT_LISTITEMTWOLINE = 44;

  private static final int LAYOUT_NEWSFEEDFRAGMENT = 45;

  private static final int LAYOUT_VIEWADDPOSTCATEGORY = 46;

  private static final int LAYOUT_VIEWITEMSROW = 47;

  /**
   * The highest number, 48, equals the number of layouts and the capacity given to both lookup
   * tables. Adding a layout needs four matching edits: a new constant, a put in the static block
   * below, a switch case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VISITORSFRAGMENT = 48;

  /**
   * Keyed by the R.layout resource id and valued by the local number above. Android resource ids
   * are large package-prefixed ints rather than small indexes, so they are kept in a sparse map
   * instead of being used to index an array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // The static block runs once when the class is initialised, before any getDataBinder call can
    // read the map. A layout that has a switch case but no put here still yields 0 from the lookup
    // and ends in the null return.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.component_booking_availability, LAYOUT_COMPONENTBOOKINGAVAILABILITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.component_booking_capacity, LAYOUT_COMPONENTBOOKINGCAPACITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.component_booking_note, LAYOUT_COMPONENTBOOKINGNOTE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.component_booking_options, LAYOUT_COMPONENTBOOKINGOPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.component_booking_options_option, LAYOUT_COMPONENTBOOKINGOPTIONSOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.component_date, LAYOUT_COMPONENTDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.component_date_time_picker, LAYOUT_COMPONENTDATETIMEPICKER);
        // The v2 date time picker is a separate resource with its own number, 8, so the two picker
        // layouts never share a binding class.
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.component_date_time_picker_v2, LAYOUT_COMPONENTDATETIMEPICKERV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.component_divider, LAYOUT_COMPONENTDIVIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.component_picture_picker, LAYOUT_COMPONENTPICTUREPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.component_single_choice, LAYOUT_COMPONENTSINGLECHOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.component_space, LAYOUT_COMPONENTSPACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.component_text_input, LAYOUT_COMPONENTTEXTINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_access_system, LAYOUT_FRAGMENTACCESSSYSTEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_add_visitor_message_item, LAYOUT_FRAGMENTADDVISITORMESSAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_add_visitor_simple_item, LAYOUT_FRAGMENTADDVISITORSIMPLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_add_visitor_tripple_item, LAYOUT_FRAGMENTADDVISITORTRIPPLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_buttons_catalog, LAYOUT_FRAGMENTBUTTONSCATALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_community, LAYOUT_FRAGMENTCOMMUNITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_dialogs_catalog, LAYOUT_FRAGMENTDIALOGSCATALOG);
        // Each put uses a distinct R.layout id as its key, so the order of the puts does not
        // matter and no entry overwrites another.
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_empty, LAYOUT_FRAGMENTEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_engage_bottom_sheet, LAYOUT_FRAGMENTENGAGEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_hid, LAYOUT_FRAGMENTHID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_hid_settings, LAYOUT_FRAGMENTHIDSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_invite_visitor, LAYOUT_FRAGMENTINVITEVISITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_languages, LAYOUT_FRAGMENTLANGUAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_my_space, LAYOUT_FRAGMENTMYSPACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_newsfeed_detail, LAYOUT_FRAGMENTNEWSFEEDDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_notification_settings, LAYOUT_FRAGMENTNOTIFICATIONSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_service_provider_profile, LAYOUT_FRAGMENTSERVICEPROVIDERPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_services, LAYOUT_FRAGMENTSERVICES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.fragment_visitor_bottom_sheet, LAYOUT_FRAGMENTVISITORBOTTOMSHEET);
        // layout_hid_card maps to 35 and layout_hid_card_activated maps to 36. Because the keys
        // are resource ids, not name prefixes, the similar names cannot collide.
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.layout_hid_card, LAYOUT_LAYOUTHIDCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.layout_hid_card_activated, LAYOUT_LAYOUTHIDCARDACTIVATED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.layout_pay_buttons, LAYOUT_LAYOUTPAYBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.layout_setting_checkbox, LAYOUT_LAYOUTSETTINGCHECKBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.list_item_button, LAYOUT_LISTITEMBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.list_item_category_scroller, LAYOUT_LISTITEMCATEGORYSCROLLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.list_item_checkbox, LAYOUT_LISTITEMCHECKBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.list_item_payment_method, LAYOUT_LISTITEMPAYMENTMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.list_item_toggle, LAYOUT_LISTITEMTOGGLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.list_item_two_line, LAYOUT_LISTITEMTWOLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.newsfeed_fragment, LAYOUT_NEWSFEEDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.view_add_post_category, LAYOUT_VIEWADDPOSTCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.view_items_row, LAYOUT_VIEWITEMSROW);
        // Last of the 48 puts. If two keys were ever equal, the later put would replace the
        // earlier one and that layout's binding could no longer be reached.
        INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.drasalio2.R.layout.visitors_fragment, LAYOUT_VISITORSFRAGMENT);
  }

  /**
   * Builds the binding for a single-root layout. Example: for R.layout.component_date the lookup
   * gives 6. If the view's tag is "layout/component_date_0" a new ComponentDateBindingImpl is
   * returned; any other non-null tag throws IllegalArgumentException, and a layout id not in the
   * map returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key. A layout id from another module therefore
    // yields 0, skips the whole block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only when the layout is one of the 48 known here, so views from other
    // layouts are never required to carry a tag.
    if(localizedLayoutId > 0) {
      // The root view of each bindable layout carries a tag string in the form that every case
      // below compares against. The tag is read once and reused by whichever case runs.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws at this point instead of returning null,
      // so the failure shows up here rather than as a missing binding later.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with "literal".equals(tag), with the literal on the left. A tag that is
      // not a String therefore compares false and leads to the IllegalArgumentException, rather
      // than a ClassCastException.
      switch(localizedLayoutId) {
        // Example: R.layout.component_booking_availability maps to 1 and this case runs. A tag of
        // "layout/component_booking_availability_0" returns a new
        // ComponentBookingAvailabilityBindingImpl. A tag belonging to any other layout falls
        // through to the throw below, which includes the received tag in its message.
        case  LAYOUT_COMPONENTBOOKINGAVAILABILITY: {
          if ("layout/component_booking_availability_0".equals(tag)) {
            return new ComponentBookingAvailabilityBindingImpl(component, view);
          }
          // The exception leaves this method directly, so a mismatched tag is reported to the
          // caller instead of turning into a null result.
          throw new IllegalArgumentException("The tag for component_booking_availability is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTBOOKINGCAPACITY: {
          if ("layout/component_booking_capacity_0".equals(tag)) {
            return new ComponentBookingCapacityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_booking_capacity is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTBOOKINGNOTE: {
          if ("layout/component_booking_note_0".equals(tag)) {
            return new ComponentBookingNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_booking_note is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTBOOKINGOPTIONS: {
          if ("layout/component_booking_options_0".equals(tag)) {
            return new ComponentBookingOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_booking_options is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTBOOKINGOPTIONSOPTION: {
          if ("layout/component_booking_options_option_0".equals(tag)) {
            return new ComponentBookingOptionsOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_booking_options_option is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTDATE: {
          if ("layout/component_date_0".equals(tag)) {
            return new ComponentDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_date is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTDATETIMEPICKER: {
          if ("layout/component_date_time_picker_0".equals(tag)) {
            return new ComponentDateTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_date_time_picker is invalid. Received: " + tag);
        }
        // equals compares whole strings, so the tag "layout/component_date_time_picker_0" fails
        // this case. Only the exact "_v2_0" form builds ComponentDateTimePickerV2BindingImpl.
        case  LAYOUT_COMPONENTDATETIMEPICKERV2: {
          if ("layout/component_date_time_picker_v2_0".equals(tag)) {
            return new ComponentDateTimePickerV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_date_time_picker_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTDIVIDER: {
          if ("layout/component_divider_0".equals(tag)) {
            return new ComponentDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPICTUREPICKER: {
          if ("layout/component_picture_picker_0".equals(tag)) {
            return new ComponentPicturePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_picture_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSINGLECHOICE: {
          if ("layout/component_single_choice_0".equals(tag)) {
            return new ComponentSingleChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_single_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSPACE: {
          if ("layout/component_space_0".equals(tag)) {
            return new ComponentSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_space is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTEXTINPUT: {
          if ("layout/component_text_input_0".equals(tag)) {
            return new ComponentTextInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_text_input is invalid. Received: " + tag);
        }
        // The fragment cases follow the same pattern: one exact tag literal, one constructor call
        // that receives the component and view unchanged, and one throw.
        case  LAYOUT_FRAGMENTACCESSSYSTEM: {
          if ("layout/fragment_access_system_0".equals(tag)) {
            return new FragmentAccessSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_access_system is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDVISITORMESSAGEITEM: {
          if ("layout/fragment_add_visitor_message_item_0".equals(tag)) {
            return new FragmentAddVisitorMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_visitor_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDVISITORSIMPLEITEM: {
          if ("layout/fragment_add_visitor_simple_item_0".equals(tag)) {
            return new FragmentAddVisitorSimpleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_visitor_simple_item is invalid. Received: " + tag);
        }
        // The literal must match the key in InnerLayoutIdLookup character for character, including
        // the resource name as it is spelled. Otherwise getLayoutId and this case would disagree
        // about the same tag.
        case  LAYOUT_FRAGMENTADDVISITORTRIPPLEITEM: {
          if ("layout/fragment_add_visitor_tripple_item_0".equals(tag)) {
            return new FragmentAddVisitorTrippleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_visitor_tripple_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUTTONSCATALOG: {
          if ("layout/fragment_buttons_catalog_0".equals(tag)) {
            return new FragmentButtonsCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buttons_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITY: {
          if ("layout/fragment_community_0".equals(tag)) {
            return new FragmentCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSCATALOG: {
          if ("layout/fragment_dialogs_catalog_0".equals(tag)) {
            return new FragmentDialogsCatalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialogs_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPTY: {
          if ("layout/fragment_empty_0".equals(tag)) {
            return new FragmentEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENGAGEBOTTOMSHEET: {
          if ("layout/fragment_engage_bottom_sheet_0".equals(tag)) {
            return new FragmentEngageBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_engage_bottom_sheet is invalid. Received: " + tag);
        }
        // R.layout.fragment_hid maps to 23. The tag "layout/fragment_hid_settings_0" does not
        // satisfy this case because the match is on the whole string, not a prefix; that layout
        // has its own case, 24.
        case  LAYOUT_FRAGMENTHID: {
          if ("layout/fragment_hid_0".equals(tag)) {
            return new FragmentHidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHIDSETTINGS: {
          if ("layout/fragment_hid_settings_0".equals(tag)) {
            return new FragmentHidSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hid_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITEVISITOR: {
          if ("layout/fragment_invite_visitor_0".equals(tag)) {
            return new FragmentInviteVisitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_visitor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGES: {
          if ("layout/fragment_languages_0".equals(tag)) {
            return new FragmentLanguagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSPACE: {
          if ("layout/fragment_my_space_0".equals(tag)) {
            return new FragmentMySpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_space is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSFEEDDETAIL: {
          if ("layout/fragment_newsfeed_detail_0".equals(tag)) {
            return new FragmentNewsfeedDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_newsfeed_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSETTINGS: {
          if ("layout/fragment_notification_settings_0".equals(tag)) {
            return new FragmentNotificationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_settings is invalid. Received: " + tag);
        }
        // The same check-and-construct pattern holds for the payment layout, number 30. This case
        // creates a fresh FragmentPaymentBindingImpl on every call.
        case  LAYOUT_FRAGMENTPAYMENT: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new FragmentPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEPROVIDERPROFILE: {
          if ("layout/fragment_service_provider_profile_0".equals(tag)) {
            return new FragmentServiceProviderProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_provider_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICES: {
          if ("layout/fragment_services_0".equals(tag)) {
            return new FragmentServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_services is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVISITORBOTTOMSHEET: {
          if ("layout/fragment_visitor_bottom_sheet_0".equals(tag)) {
            return new FragmentVisitorBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_visitor_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHIDCARD: {
          if ("layout/layout_hid_card_0".equals(tag)) {
            return new LayoutHidCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hid_card is invalid. Received: " + tag);
        }
        // layout_hid_card_activated maps to 36 and accepts only its own tag. A view inflated from
        // layout_hid_card, tagged "layout/layout_hid_card_0", reaches case 35 instead, because the
        // two layouts have different resource ids.
        case  LAYOUT_LAYOUTHIDCARDACTIVATED: {
          if ("layout/layout_hid_card_activated_0".equals(tag)) {
            return new LayoutHidCardActivatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hid_card_activated is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAYBUTTONS: {
          if ("layout/layout_pay_buttons_0".equals(tag)) {
            return new LayoutPayButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pay_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGCHECKBOX: {
          if ("layout/layout_setting_checkbox_0".equals(tag)) {
            return new LayoutSettingCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_checkbox is invalid. Received: " + tag);
        }
        // The list item layouts, numbers 39 to 44, are handled the same way, so each call yields
        // one new binding for the given row view.
        case  LAYOUT_LISTITEMBUTTON: {
          if ("layout/list_item_button_0".equals(tag)) {
            return new ListItemButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCATEGORYSCROLLER: {
          if ("layout/list_item_category_scroller_0".equals(tag)) {
            return new ListItemCategoryScrollerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category_scroller is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHECKBOX: {
          if ("layout/list_item_checkbox_0".equals(tag)) {
            return new ListItemCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPAYMENTMETHOD: {
          if ("layout/list_item_payment_method_0".equals(tag)) {
            return new ListItemPaymentMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTOGGLE: {
          if ("layout/list_item_toggle_0".equals(tag)) {
            return new ListItemToggleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_toggle is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTWOLINE: {
          if ("layout/list_item_two_line_0".equals(tag)) {
            return new ListItemTwoLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_two_line is invalid. Received: " + tag);
        }
        // newsfeed_fragment, number 45, and fragment_newsfeed_detail, number 28, are unrelated
        // entries even though their names overlap. Each checks only its own tag.
        case  LAYOUT_NEWSFEEDFRAGMENT: {
          if ("layout/newsfeed_fragment_0".equals(tag)) {
            return new NewsfeedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for newsfeed_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADDPOSTCATEGORY: {
          if ("layout/view_add_post_category_0".equals(tag)) {
            return new ViewAddPostCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_post_category is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMSROW: {
          if ("layout/view_items_row_0".equals(tag)) {
            return new ViewItemsRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_items_row is invalid. Received: " + tag);
        }
        // Last case, number 48. Every value the lookup can produce, 1 through 48, has a case, and
        // each case either returns or throws.
        case  LAYOUT_VISITORSFRAGMENT: {
          if ("layout/visitors_fragment_0".equals(tag)) {
            return new VisitorsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for visitors_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, because every known layout either returns a binding
    // or throws inside the switch.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views. The views are checked the same way as in
   * the single-view method, but only through the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which makes the views[0] access below
    // always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id-to-local-number map as the single-view method, so an unknown
    // layout still yields 0 and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is examined. A known layout whose first view has no tag
      // throws in the same way as the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // A known layout with a tagged first view also ends here, because the switch above has no
    // cases. This method therefore returns null for all 48 layouts.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a layout resource id. Example:
   * "layout/fragment_payment_0" returns R.layout.fragment_payment, while an unrecognised string
   * returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before touching InnerLayoutIdLookup means a null tag does not force that holder
    // class and its 48-entry map to initialise.
    if (tag == null) {
      return 0;
    }
    // The first call that gets here initialises InnerLayoutIdLookup, which fills its map once.
    // Later calls only perform the HashMap.get.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // here. Android never uses 0 as a valid resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id. For example, 0 gives "_all" and 16 gives "title".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key with no entry, so an id outside 0 to 17, such as 18
    // or -1, returns null to the caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new two-element list holding new mapper instances on every call; nothing is cached
   * between calls. The data binding library can consult these mappers for layouts that this class
   * answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper is added first and the io.drasalio.core mapper second. Both are
    // created with their no-argument constructors.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.drasalio.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: Java initialises it on first access, so the name table is built only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 18 matches the keys 0 through 17 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Key 0 is "_all", the id data binding uses to mean that every property has changed.
      sKeys.put(0, "_all");
      sKeys.put(1, "appLanguageText");
      sKeys.put(2, "appThemeText");
      sKeys.put(3, "categoryImage");
      sKeys.put(4, "categoryName");
      sKeys.put(5, "enabledState");
      sKeys.put(6, "fragment");
      sKeys.put(7, "iconRes");
      sKeys.put(8, "labelBtnName");
      sKeys.put(9, "labelBtnType");
      sKeys.put(10, "methodImage");
      sKeys.put(11, "primaryText");
      sKeys.put(12, "rowCaption");
      sKeys.put(13, "saltoAccessLabel");
      sKeys.put(14, "secondaryText");
      sKeys.put(15, "text");
      sKeys.put(16, "title");
      // The names are in alphabetical order and numbered consecutively with no gaps, so each
      // name's id is its position in this list, counting from 0.
      sKeys.put(17, "titleText");
    }
  }

  /**
   * Holder class for the tag-to-layout map. It is initialised only when getLayoutId first reads
   * sKeys with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings and values are R.layout ids. The capacity hint of 48 matches the number
     * of entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key must equal the literal checked in the matching getDataBinder case. Round trip:
      // "layout/component_booking_availability_0" maps to R.layout.component_booking_availability,
      // which INTERNAL_LAYOUT_ID_LOOKUP maps to 1, which builds
      // ComponentBookingAvailabilityBindingImpl.
      sKeys.put("layout/component_booking_availability_0", io.drasalio.drasalio2.R.layout.component_booking_availability);
      sKeys.put("layout/component_booking_capacity_0", io.drasalio.drasalio2.R.layout.component_booking_capacity);
      sKeys.put("layout/component_booking_note_0", io.drasalio.drasalio2.R.layout.component_booking_note);
      sKeys.put("layout/component_booking_options_0", io.drasalio.drasalio2.R.layout.component_booking_options);
      sKeys.put("layout/component_booking_options_option_0", io.drasalio.drasalio2.R.layout.component_booking_options_option);
      sKeys.put("layout/component_date_0", io.drasalio.drasalio2.R.layout.component_date);
      sKeys.put("layout/component_date_time_picker_0", io.drasalio.drasalio2.R.layout.component_date_time_picker);
      sKeys.put("layout/component_date_time_picker_v2_0", io.drasalio.drasalio2.R.layout.component_date_time_picker_v2);
      sKeys.put("layout/component_divider_0", io.drasalio.drasalio2.R.layout.component_divider);
      sKeys.put("layout/component_picture_picker_0", io.drasalio.drasalio2.R.layout.component_picture_picker);
      sKeys.put("layout/component_single_choice_0", io.drasalio.drasalio2.R.layout.component_single_choice);
      sKeys.put("layout/component_space_0", io.drasalio.drasalio2.R.layout.component_space);
      sKeys.put("layout/component_text_input_0", io.drasalio.drasalio2.R.layout.component_text_input);
      sKeys.put("layout/fragment_access_system_0", io.drasalio.drasalio2.R.layout.fragment_access_system);
      sKeys.put("layout/fragment_add_visitor_message_item_0", io.drasalio.drasalio2.R.layout.fragment_add_visitor_message_item);
      sKeys.put("layout/fragment_add_visitor_simple_item_0", io.drasalio.drasalio2.R.layout.fragment_add_visitor_simple_item);
      // The key keeps the resource name exactly as spelled, and the getDataBinder case for number
      // 17 compares against the same string.
      sKeys.put("layout/fragment_add_visitor_tripple_item_0", io.drasalio.drasalio2.R.layout.fragment_add_visitor_tripple_item);
      sKeys.put("layout/fragment_buttons_catalog_0", io.drasalio.drasalio2.R.layout.fragment_buttons_catalog);
      sKeys.put("layout/fragment_community_0", io.drasalio.drasalio2.R.layout.fragment_community);
      sKeys.put("layout/fragment_dialogs_catalog_0", io.drasalio.drasalio2.R.layout.fragment_dialogs_catalog);
      sKeys.put("layout/fragment_empty_0", io.drasalio.drasalio2.R.layout.fragment_empty);
      sKeys.put("layout/fragment_engage_bottom_sheet_0", io.drasalio.drasalio2.R.layout.fragment_engage_bottom_sheet);
      sKeys.put("layout/fragment_hid_0", io.drasalio.drasalio2.R.layout.fragment_hid);
      sKeys.put("layout/fragment_hid_settings_0", io.drasalio.drasalio2.R.layout.fragment_hid_settings);
      sKeys.put("layout/fragment_invite_visitor_0", io.drasalio.drasalio2.R.layout.fragment_invite_visitor);
      sKeys.put("layout/fragment_languages_0", io.drasalio.drasalio2.R.layout.fragment_languages);
      sKeys.put("layout/fragment_my_space_0", io.drasalio.drasalio2.R.layout.fragment_my_space);
      sKeys.put("layout/fragment_newsfeed_detail_0", io.drasalio.drasalio2.R.layout.fragment_newsfeed_detail);
      sKeys.put("layout/fragment_notification_settings_0", io.drasalio.drasalio2.R.layout.fragment_notification_settings);
      sKeys.put("layout/fragment_payment_0", io.drasalio.drasalio2.R.layout.fragment_payment);
      sKeys.put("layout/fragment_service_provider_profile_0", io.drasalio.drasalio2.R.layout.fragment_service_provider_profile);
      sKeys.put("layout/fragment_services_0", io.drasalio.drasalio2.R.layout.fragment_services);
      sKeys.put("layout/fragment_settings_0", io.drasalio.drasalio2.R.layout.fragment_settings);
      sKeys.put("layout/fragment_visitor_bottom_sheet_0", io.drasalio.drasalio2.R.layout.fragment_visitor_bottom_sheet);
      sKeys.put("layout/layout_hid_card_0", io.drasalio.drasalio2.R.layout.layout_hid_card);
      sKeys.put("layout/layout_hid_card_activated_0", io.drasalio.drasalio2.R.layout.layout_hid_card_activated);
      sKeys.put("layout/layout_pay_buttons_0", io.drasalio.drasalio2.R.layout.layout_pay_buttons);
      sKeys.put("layout/layout_setting_checkbox_0", io.drasalio.drasalio2.R.layout.layout_setting_checkbox);
      sKeys.put("layout/list_item_button_0", io.drasalio.drasalio2.R.layout.list_item_button);
      sKeys.put("layout/list_item_category_scroller_0", io.drasalio.drasalio2.R.layout.list_item_category_scroller);
      sKeys.put("layout/list_item_checkbox_0", io.drasalio.drasalio2.R.layout.list_item_checkbox);
      sKeys.put("layout/list_item_payment_method_0", io.drasalio.drasalio2.R.layout.list_item_payment_method);
      sKeys.put("layout/list_item_toggle_0", io.drasalio.drasalio2.R.layout.list_item_toggle);
      sKeys.put("layout/list_item_two_line_0", io.drasalio.drasalio2.R.layout.list_item_two_line);
      sKeys.put("layout/newsfeed_fragment_0", io.drasalio.drasalio2.R.layout.newsfeed_fragment);
      sKeys.put("layout/view_add_post_category_0", io.drasalio.drasalio2.R.layout.view_add_post_category);
      sKeys.put("layout/view_items_row_0", io.drasalio.drasalio2.R.layout.view_items_row);
      // Last of the 48 entries, matching constant 48 and the final switch case. A layout added
      // elsewhere without an entry here would return 0 from getLayoutId.
      sKeys.put("layout/visitors_fragment_0", io.drasalio.drasalio2.R.layout.visitors_fragment);
    }
  }
}
