/*
 * Resolves binding layouts at run time in two directions: getLayoutId turns the tag on an inflated
 * root into a layout resource id, and getDataBinder turns a layout id back into a binding object
 * by calling the static bind method of the class listed for that layout. Both go through
 * bindingClassOf, a binary search over LAYOUTS, so a layout counts as a binding layout only if it
 * has a row there. Nothing is cached: each call repeats the search, the resource lookup and, in
 * getDataBinder, the reflective lookup. Failures of the lookup or of bind reach the caller as
 * unchecked exceptions.
 */
package android.databinding;

import android.view.View;

import java.lang.reflect.InvocationTargetException;

/**
 * Maps binding layouts to their binding classes. The table comes from the root tag
 * {@code "layout/<name>_0"} each binding class checks in its {@code bind(View, DataBindingComponent)};
 * class names do not always follow the layout names. Layout ids are looked up by name, and each
 * class is reached by name, so that a binding layout is bound by the class that checks its tag.
 */
class DataBinderMapper {
    /**
     * Joined to a table class name to give the fully qualified name passed to Class.forName; a
     * class listed in LAYOUTS but living in another package fails with the "binding class missing"
     * error.
     */
    private static final String BINDING_PACKAGE = "com.talravia.android.databinding.";
    /**
     * The prefix and suffix bracket the layout name in a root tag: "layout/activity_main_0" is cut
     * to "activity_main". A tag needs at least nine characters to pass both checks, because the
     * prefix's final '/' cannot double as the suffix's '_'.
     */
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String LAYOUT_TAG_SUFFIX = "_0";

    /** Layout name, binding class; sorted by layout name. */
    private static final String[][] LAYOUTS = {
            {"activity_about", "ActivityAboutBinding"},
            {"activity_adjust_risk_level", "ActivityAdjustRiskLevelBinding"},
            {"activity_adjust_risk_level_submision", "ActivityAdjustRiskLevelSubmisionBinding"},
            {"activity_advisor", "AdvisorActivityBinding"},
            {"activity_assets_config_result", "AssetsConfigResultActivityBinding"},
            {"activity_assets_position_adjustment", "AssetsPositionAdjustmentBinding"},
            {"activity_branch_bank", "BranchBankBinding"},
            {"activity_change_trade_password", "ChangeTradePasswordBinding"},
            {"activity_config", "ConfigBinding"},
            {"activity_configuration", "ConfigurationBinding"},
            {"activity_coupon_rule", "CouponRuleBinding"},
            {"activity_crop", "ActivityCropBinding"},
            {"activity_daily_earnings_detail", "ActivityDailyEarningsDetailBinding"},
            {"activity_fee_detail", "ActivityFeeDetailBinding"},
            {"activity_feedback", "ActivityFeedbackBinding"},
            {"activity_fenhong_detail", "ActivityDividendDetailBinding"},
            {"activity_forgot_password", "ActivityForgotPasswordBinding"},
            {"activity_fund_detail", "ActivityFundDetailBinding"},
            {"activity_group_withdraw_detail", "GroupWithdrawDetailBinding"},
            {"activity_identification_verify", "IdentificationVerifyBinding"},
            {"activity_invest_adjustment", "InvestAdjustmentBinding"},
            {"activity_invest_advice", "InvestAdviceBinding"},
            {"activity_investment_detail", "InvestmentDetailBinding"},
            {"activity_investment_group_detail", "ActivityInvestmentGroupDetailBinding"},
            {"activity_investment_plan", "ActivityInvestmentPlanBinding"},
            {"activity_login", "ActivityLoginBinding"},
            {"activity_main", "ActivityMainBinding"},
            {"activity_manage_password", "ActivityManagePasswordBinding"},
            {"activity_message_center", "ActivityMessageCenterBinding"},
            {"activity_message_detail_deposit", "ActivityMessageDetailDepositBinding"},
            {"activity_message_detail_withdraw", "MessageDetailWithdrawBinding"},
            {"activity_modify_password", "ModifyPasswordBinding"},
            {"activity_my_bank", "MyBankBinding"},
            {"activity_my_coupon", "MyCouponBinding"},
            {"activity_my_fund_detail", "MyFundDetailBinding"},
            {"activity_news_massage", "NewsMassageBinding"},
            {"activity_normal_list", "NormalListBinding"},
            {"activity_one_key_adjust", "ActivityOneKeyAdjustBinding"},
            {"activity_one_key_confirm", "ActivityOneKeyConfirmBinding"},
            {"activity_one_key_detail", "ActivityOneKeyDetailBinding"},
            {"activity_one_key_movedetail", "ActivityOneKeyMoveDetailBinding"},
            {"activity_permission_declare", "ActivityPermissionDeclareBinding"},
            {"activity_personal", "PersonalBinding"},
            {"activity_portfolio_asset_details", "PortfolioAssetDetailsBinding"},
            {"activity_questions_all", "QuestionsAllBinding"},
            {"activity_questions_detail", "QuestionsDetailBinding"},
            {"activity_register", "RegisterBinding"},
            {"activity_risk_evaluation", "RiskEvaluationBinding"},
            {"activity_risk_level_adjustment", "RiskLevelAdjustmentBinding"},
            {"activity_security", "ActivitySecurityBinding"},
            {"activity_service_s", "ActivityServiceSBinding"},
            {"activity_set_trade_password", "ActivitySetTradePasswordBinding"},
            {"activity_share_allocation_detail", "ActivityShareAllocationDetailBinding"},
            {"activity_system_massage", "ActivitySystemMassageBinding"},
            {"activity_trade_identification_verify", "ActivityTradeIdentificationVerifyBinding"},
            {"activity_trade_record", "ActivityTradeRecordBinding"},
            {"activity_unbind_card", "ActivityUnbindCardBinding"},
            {"activity_verify_bank_card", "VerifyBankCardBinding"},
            {"activity_verify_bank_info", "VerifyBankInfoBinding"},
            {"activity_webview", "WebViewBinding"},
            {"activity_withdraw_detail", "WithdrawDetailBinding"},
            {"activity_withdraw_group_detail", "WithdrawGroupDetailBinding"},
            {"activity_withdrawals", "ActivityWithdrawalsBinding"},
            {"asset_list_item", "AssetListItemBinding"},
            {"bundle_asset_list_item", "BundleAssetListItemBinding"},
            {"fragment_asset_operating", "FragmentAssetOperatingBinding"},
            {"fragment_configuration", "FragmentConfigurationBinding"},
            {"fragment_daily_earnings", "FragmentDailyEarningsBinding"},
            {"fragment_earnings_trend", "FragmentEarningsTrendBinding"},
            {"fragment_investment_plan_list", "FragmentInvestmentPlanListBinding"},
            {"fragment_main_assets", "FragmentMainAssetsBinding"},
            {"fragment_product_safe", "FragmentProductSafeBinding"},
            {"fragment_product_safe__backup", "FragmentProductSafeBackupBinding"},
            {"fragment_prospective_earnings", "FragmentProspectiveEarningsBinding"},
            {"fragment_real_assets", "FragmentRealAssetsBinding"},
            {"fragment_real_assets_manage", "FragmentRealAssetsManageBinding"},
            {"fragment_share_detail", "FragmentShareDetailBinding"},
            {"fragment_total_earnings", "FragmentTotalEarningsBinding"},
            {"fragment_virtual_assetment", "FragmentVirtualAssetmentBinding"},
            {"fragment_virtual_assets_manage", "FragmentVirtualAssetsManageBinding"},
            {"header_daily_earnings", "HeaderDailyEarningsBinding"},
            {"header_daily_earnings_details", "HeaderDailyEarningsDetailsBinding"},
            {"item_add_bank_card", "ItemAddBankCardBinding"},
            {"item_adjust_risk_level_submision_trade_record", "ItemAdjustRiskLevelSubmisionTradeRecordBinding"},
            {"item_adjust_risk_level_trade_record", "ItemAdjustRiskLevelTradeRecordBinding"},
            {"item_advisor_investment", "ItemAdvisorInvestmentBinding"},
            {"item_asset_notification", "ItemAssetNotificationBinding"},
            {"item_bank", "ItemBankBinding"},
            {"item_configion_group", "ItemConfigionGroupBinding"},
            {"item_detail_status_adjust", "ItemDetailStatusAdjustBinding"},
            {"item_detail_status_investment", "ItemDetailStatusInvestmentBinding"},
            {"item_detail_status_move", "ItemDetailStatusMoveBinding"},
            {"item_detail_status_withdraw", "ItemDetailStatusWithdrawBinding"},
            {"item_display_money", "ItemDisplayMoneyBinding"},
            {"item_fee_list", "ItemFeeListBinding"},
            {"item_fee_rate_list", "ItemFeeRateListBinding"},
            {"item_fenhong", "DividendItemBinding"},
            {"item_group_buy_record", "GroupBuyRecordItemBinding"},
            {"item_investment_plan", "InvestmentPlanItemBinding"},
            {"item_investment_record", "InvestmentRecordItemBinding"},
            {"item_message_center", "MessageCenterItemBinding"},
            {"item_message_center_header", "MessageCenterHeaderBinding"},
            {"item_my_bankcard", "BankCardItemBinding"},
            {"item_one_key_record", "OneKeyRecordItemBinding"},
            {"item_questions", "QuestionItemBinding"},
            {"item_real_assets", "RealAssetsBinding"},
            {"item_real_assets_group", "RealAssetsGroupBinding"},
            {"item_real_assets_huiniub", "RealAssetsTalraviaBinding"},
            {"item_real_hongbao", "RealHongbaoBinding"},
            {"item_share_detail", "ShareDetailBinding"},
            {"item_simple_dialog", "SimpleDialogBinding"},
            {"item_simple_investment", "SimpleInvestmentBinding"},
            {"item_text", "TextItemBinding"},
            {"item_virtual_asset_record", "ItemVirtualAssetRecordBinding"},
            {"item_withdraw_record", "ItemWithdrawRecordBinding"},
            {"layout_empty", "LayoutEmptyBinding"},
            {"layout_loading", "LayoutLoadingBinding"},
            {"opinions_item_layout", "OpinionsItemLayoutBinding"},
            {"safe_news_list_item", "SafeNewsListItemBinding"},
            {"toolbar_asset_segment", "ToolbarAssetSegmentBinding"},
            {"toolbar_segment", "ToolbarSegmentBinding"},
    };

    /** The binding for a root inflated from layoutId, or null when the layout has no binding. */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Maps the id to its entry name (the layout file name without path or extension), then to
        // a class name; an id that is not a resource makes getResourceEntryName throw
        // Resources.NotFoundException rather than return null.
        String bindingClass = bindingClassOf(view.getResources().getResourceEntryName(layoutId));
        // A layout with no row in LAYOUTS yields null instead of an exception.
        if (bindingClass == null) {
            return null;
        }
        try {
            // Loads the class by name and invokes its bind(View, DataBindingComponent) with a null
            // receiver, which works only because that method is static; the result is cast to
            // ViewDataBinding, so a listed class whose bind returns anything else throws
            // ClassCastException here.
            return (ViewDataBinding) Class.forName(BINDING_PACKAGE + bindingClass)
                    .getMethod("bind", View.class, DataBindingComponent.class)
                    .invoke(null, view, bindingComponent);
        } catch (InvocationTargetException e) {
            // Exceptions thrown inside bind arrive wrapped; a runtime one is rethrown unwrapped so
            // callers see the original type and stack.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            // Checked exceptions and Errors from bind are wrapped in IllegalStateException, which
            // keeps this method free of a throws clause.
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            // Catches the rest of ReflectiveOperationException: a missing class
            // (ClassNotFoundException), a missing or differently typed bind
            // (NoSuchMethodException) or an inaccessible one (IllegalAccessException). This catch
            // must follow the InvocationTargetException one, since that type is a subclass and
            // Java rejects an unreachable catch.
            throw new IllegalStateException("binding class missing: " + bindingClass, e);
        }
    }

    /** The id of the layout whose root carries this tag, or 0 when it is no binding layout's tag. */
    public int getLayoutId(View view, String tag) {
        // Rejects null and any tag not of the form "layout/<name>_0"; a tag such as
        // "layout/activity_main_1" ends in the wrong suffix and gives 0.
        if (tag == null || !tag.startsWith(LAYOUT_TAG_PREFIX) || !tag.endsWith(LAYOUT_TAG_SUFFIX)) {
            return 0;
        }
        // Strips seven characters from the front and two from the back: "layout/item_bank_0" (18
        // characters) becomes substring(7, 16), "item_bank". The earlier checks guarantee the end
        // index is not below the start.
        String layout = tag.substring(LAYOUT_TAG_PREFIX.length(), tag.length() - LAYOUT_TAG_SUFFIX.length());
        // Only names with a row in LAYOUTS count, so a well-formed tag for an unlisted layout
        // still returns 0 before any resource lookup.
        if (bindingClassOf(layout) == null) {
            return 0;
        }
        // Looks the layout up by name in the app's own package; getIdentifier itself returns 0
        // when no such layout resource exists, so a row whose layout file is gone also yields 0.
        return view.getResources().getIdentifier(layout, "layout", view.getContext().getPackageName());
    }

    /**
     * Binary search on the layout-name column using String.compareTo; it finds a row only because
     * LAYOUTS is sorted in that order, so a new row must go in its sorted place or lookups for it
     * and its neighbours may miss. Returns the class name, or null when the name is absent,
     * including for an empty table where high starts at -1.
     */
    private static String bindingClassOf(String layout) {
        int low = 0;
        int high = LAYOUTS.length - 1;
        while (low <= high) {
            // The unsigned shift halves the sum as a non-negative value even if low + high
            // overflows int.
            int mid = (low + high) >>> 1;
            // A negative order means the row sorts before the sought name, so the answer can only
            // lie above mid; searching "item_bank" against a mid row starting "fragment_" moves
            // low up.
            int order = LAYOUTS[mid][0].compareTo(layout);
            if (order == 0) {
                return LAYOUTS[mid][1];
            } else if (order < 0) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return null;
    }
}
