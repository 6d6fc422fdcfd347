/*
 * Turns an inflated layout root view into its binding object. getDataBinder maps the resource
 * layout id through INTERNAL_LAYOUT_ID_LOOKUP to a local code from 1 to 7, then checks the view's
 * tag against the expected string before it builds the matching binding class. getLayoutId goes
 * the other way, from a tag string to a resource id, and convertBrIdToString turns a BR property
 * id back into its name. collectDependencies returns two more mappers, one from the base adapters
 * library and one from the core module.
 */
package io.drasalio.android.acs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasalio.android.acs.databinding.FragmentAccessyBindingImpl;
import io.drasalio.android.acs.databinding.FragmentAcsBindingImpl;
import io.drasalio.android.acs.databinding.FragmentAirfobBindingImpl;
import io.drasalio.android.acs.databinding.FragmentHidBindingImpl;
import io.drasalio.android.acs.databinding.FragmentParakeyBindingImpl;
import io.drasalio.android.acs.databinding.FragmentSaltoBindingImpl;
import io.drasalio.android.acs.databinding.ItemCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so the
   * localizedLayoutId > 0 checks read 0 as an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTACCESSY = 1;

  private static final int LAYOUT_FRAGMENTACS = 2;

  private static final int LAYOUT_FRAGMENTAIRFOB = 3;

  private static final int LAYOUT_FRAGMENTHID = 4;

  private static final int LAYOUT_FRAGMENTPARAKEY = 5;

  private static final int LAYOUT_FRAGMENTSALTO = 6;

  private static final int LAYOUT_ITEMCARD = 7;

  /**
   * Maps resource layout ids to the local codes above. The capacity of 7 matches the seven entries
   * put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.acs.R.layout.fragment_accessy, LAYOUT_FRAGMENTACCESSY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.acs.R.layout.fragment_acs, LAYOUT_FRAGMENTACS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.acs.R.layout.fragment_airfob, LAYOUT_FRAGMENTAIRFOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.acs.R.layout.fragment_hid, LAYOUT_FRAGMENTHID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.acs.R.layout.fragment_parakey, LAYOUT_FRAGMENTPARAKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.acs.R.layout.fragment_salto, LAYOUT_FRAGMENTSALTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.drasalio.android.acs.R.layout.item_card, LAYOUT_ITEMCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 and skips to return null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws, while an unknown layout id only gives null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTACCESSY: {
          // Only the _0 tag is accepted. For example, fragment_accessy with tag
          // "layout/fragment_accessy_0" builds FragmentAccessyBindingImpl, and any other tag
          // throws IllegalArgumentException with the received tag in its message.
          if("layout/fragment_accessy_0".equals(tag)) {
            return new FragmentAccessyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_accessy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACS: {
          if("layout/fragment_acs_0".equals(tag)) {
            return new FragmentAcsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_acs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIRFOB: {
          if("layout/fragment_airfob_0".equals(tag)) {
            return new FragmentAirfobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_airfob is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHID: {
          if("layout/fragment_hid_0".equals(tag)) {
            return new FragmentHidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARAKEY: {
          if("layout/fragment_parakey_0".equals(tag)) {
            return new FragmentParakeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parakey is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSALTO: {
          if("layout/fragment_salto_0".equals(tag)) {
            return new FragmentSaltoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_salto is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARD: {
          if("layout/item_card_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_card is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in the lookup, since every known code either returns or
    // throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the multi-root form, a null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. There is no switch over layouts here, so a known
      // layout with a non-null tag still gets null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers can't tell the two apart.
    if (tag == null) {
      return 0;
    }
    // Unboxes to the resource id. For example, "layout/item_card_0" gives R.layout.item_card, the
    // reverse of the tag check in getDataBinder.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 4 give null. The keys follow the BR constants, so BR.viewModel (4) gives
    // "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // New mapper instances are created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.drasalio.android.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keyed by the BR ids, so it must stay in step with BR when a property is added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isVisible");
      sKeys.put(2, "mainViewModel");
      sKeys.put(3, "spaceViewModel");
      sKeys.put(4, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against. A layout must be in both
     * lookup tables and the switch for tag and id to map both ways.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_accessy_0", io.drasalio.android.acs.R.layout.fragment_accessy);
      sKeys.put("layout/fragment_acs_0", io.drasalio.android.acs.R.layout.fragment_acs);
      sKeys.put("layout/fragment_airfob_0", io.drasalio.android.acs.R.layout.fragment_airfob);
      sKeys.put("layout/fragment_hid_0", io.drasalio.android.acs.R.layout.fragment_hid);
      sKeys.put("layout/fragment_parakey_0", io.drasalio.android.acs.R.layout.fragment_parakey);
      sKeys.put("layout/fragment_salto_0", io.drasalio.android.acs.R.layout.fragment_salto);
      sKeys.put("layout/item_card_0", io.drasalio.android.acs.R.layout.item_card);
    }
  }
}
