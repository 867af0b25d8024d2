/*
 * Maps the app's data-binding layouts to their binding classes and back. A layout resource id is
 * first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then
 * switches on that id, checks the root view's tag against the expected tag string and builds the
 * matching binding. getLayoutId runs the reverse path, from tag string to resource id, through
 * InnerLayoutIdLookup; both tables are static and filled once when the class loads, so they must
 * list the same layouts to agree. Variable ids are turned into names through InnerBrLookup, and
 * collectDependencies names three further mappers from other libraries.
 */
package com.search.carproject;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.search.carproject.databinding.ActivityBaseVmBindingImpl;
import com.search.carproject.databinding.ActivityBattoryBindingImpl;
import com.search.carproject.databinding.ActivityBreakRuleBindingImpl;
import com.search.carproject.databinding.ActivityBreakRuleResuleBindingImpl;
import com.search.carproject.databinding.ActivityDialogEditVinBindingImpl;
import com.search.carproject.databinding.ActivityEnforcementBindingImpl;
import com.search.carproject.databinding.ActivityOrderDetailBindingImpl;
import com.search.carproject.databinding.ActivitySettingBindingImpl;
import com.search.carproject.databinding.ActivityTestBindingImpl;
import com.search.carproject.databinding.ItemOrderDetailBindingImpl;
import com.search.carproject.databinding.ItemOrderFunButtonBindingImpl;
import com.search.carproject.databinding.ItemSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYBASEVM = 1;
  private static final int LAYOUT_ACTIVITYBATTORY = 2;
  private static final int LAYOUT_ACTIVITYBREAKRULE = 3;
  private static final int LAYOUT_ACTIVITYBREAKRULERESULE = 4;
  private static final int LAYOUT_ACTIVITYDIALOGEDITVIN = 5;
  private static final int LAYOUT_ACTIVITYENFORCEMENT = 6;
  private static final int LAYOUT_ACTIVITYORDERDETAIL = 7;
  private static final int LAYOUT_ACTIVITYSETTING = 8;
  private static final int LAYOUT_ACTIVITYTEST = 9;
  private static final int LAYOUT_ITEMORDERDETAIL = 10;
  private static final int LAYOUT_ITEMORDERFUNBUTTON = 11;
  private static final int LAYOUT_ITEMSETTING = 12;

  /**
   * Keyed by layout resource id and valued by the local ids above, sized for its twelve entries.
   * It is public and mutable, so a put from elsewhere changes which layouts get bound.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each resource id must map to a distinct local id that matches a switch case in
    // getDataBinder, or that method falls through to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_vm, LAYOUT_ACTIVITYBASEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battory, LAYOUT_ACTIVITYBATTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_break_rule, LAYOUT_ACTIVITYBREAKRULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_break_rule_resule, LAYOUT_ACTIVITYBREAKRULERESULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_edit_vin, LAYOUT_ACTIVITYDIALOGEDITVIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enforcement, LAYOUT_ACTIVITYENFORCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_detail, LAYOUT_ITEMORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_fun_button, LAYOUT_ITEMORDERFUNBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting, LAYOUT_ITEMSETTING);
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.activity_setting looks up to
   * 8, so the LAYOUT_ACTIVITYSETTING case runs, and only a tag equal to
   * "layout/activity_setting_0" yields an ActivitySettingBindingImpl. Any other non-null tag
   * throws IllegalArgumentException naming the layout and the received tag. An unknown layoutId
   * looks up to 0, and the method returns null without touching the view.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws instead of returning null, so a known layout never quietly yields no
      // binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASEVM: {
          // equals is called on the constant, so a non-String tag simply fails the match and
          // reaches the throw below.
          if ("layout/activity_base_vm_0".equals(tag)) {
            return new ActivityBaseVmBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_base_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTORY: {
          if ("layout/activity_battory_0".equals(tag)) {
            return new ActivityBattoryBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_battory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBREAKRULE: {
          if ("layout/activity_break_rule_0".equals(tag)) {
            return new ActivityBreakRuleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_break_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBREAKRULERESULE: {
          if ("layout/activity_break_rule_resule_0".equals(tag)) {
            return new ActivityBreakRuleResuleBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_break_rule_resule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIALOGEDITVIN: {
          if ("layout/activity_dialog_edit_vin_0".equals(tag)) {
            return new ActivityDialogEditVinBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_dialog_edit_vin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENFORCEMENT: {
          if ("layout/activity_enforcement_0".equals(tag)) {
            return new ActivityEnforcementBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_enforcement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERDETAIL: {
          if ("layout/item_order_detail_0".equals(tag)) {
            return new ItemOrderDetailBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERFUNBUTTON: {
          if ("layout/item_order_fun_button_0".equals(tag)) {
            return new ItemOrderFunButtonBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_order_fun_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTING: {
          if ("layout/item_setting_0".equals(tag)) {
            return new ItemSettingBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup, since every known case either returns or
    // throws.
    return null;
  }

  /**
   * Null or empty input returns null. For a known layout the method throws if the first view has
   * no tag; in every other case it returns null, because no case here builds a binding from
   * several views.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value that means "no layout" in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    if (tag == null) {
      return 0;
    }
    // The null check guards the unboxing, since HashMap.get returns null for an absent key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a local id from InnerBrLookup, or null when the id is not one of
   * 0 to 3, since SparseArray.get returns null for a missing key.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding new mapper instances; the capacity of 3 matches the
    // three adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable ids 0 to 3 with their names; id 0 maps to "_all".
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "breakRuleBean");
      sKeys.put(2, "carplate");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Holds the same twelve layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. A layout missing here
   * makes getLayoutId return 0 for it.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, so changing a tag string
     * there needs the same change here.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_base_vm_0", com.search.carproject.R.layout.activity_base_vm);
      sKeys.put("layout/activity_battory_0", com.search.carproject.R.layout.activity_battory);
      sKeys.put("layout/activity_break_rule_0", com.search.carproject.R.layout.activity_break_rule);
      sKeys.put("layout/activity_break_rule_resule_0", com.search.carproject.R.layout.activity_break_rule_resule);
      sKeys.put("layout/activity_dialog_edit_vin_0", com.search.carproject.R.layout.activity_dialog_edit_vin);
      sKeys.put("layout/activity_enforcement_0", com.search.carproject.R.layout.activity_enforcement);
      sKeys.put("layout/activity_order_detail_0", com.search.carproject.R.layout.activity_order_detail);
      sKeys.put("layout/activity_setting_0", com.search.carproject.R.layout.activity_setting);
      sKeys.put("layout/activity_test_0", com.search.carproject.R.layout.activity_test);
      sKeys.put("layout/item_order_detail_0", com.search.carproject.R.layout.item_order_detail);
      sKeys.put("layout/item_order_fun_button_0", com.search.carproject.R.layout.item_order_fun_button);
      sKeys.put("layout/item_setting_0", com.search.carproject.R.layout.item_setting);
    }
  }
}
