/*
 * Maps layout tag strings to integer resource ids, in one static HashMap filled once when the
 * class loads. Each key has the form layout/<name>_0, and a lookup needs the exact string: any
 * other key, including one with another suffix, makes get return null. The ids are literal values
 * that do not rise in a fixed step (one value is skipped after activity_search_result), so no id
 * can be worked out from its neighbours.
 */
package app.di;

import java.util.HashMap;

public abstract class LayoutIdLookup {

    /**
     * The field is final, but the map is a plain HashMap, so put and remove still change it for
     * every reader.
     */
    public static final HashMap<String, Integer> layoutIds;

    static {
        // Capacity 67 matches the 67 entries. HashMap rounds it up to 128 buckets, and with load
        // factor 0.75 the resize threshold is 96, so filling the map never triggers a resize.
        HashMap<String, Integer> result = new HashMap<>(67);

        // Unboxing a get result into int throws NullPointerException when the key is absent, so
        // check for null first.
        result.put("layout/activity_about_us_0", 2131558428);
        result.put("layout/activity_book_flight_0", 2131558429);
        result.put("layout/activity_calender_0", 2131558430);
        result.put("layout/activity_currency_0", 2131558431);
        result.put("layout/activity_flight_detail_0", 2131558432);
        result.put("layout/activity_flight_location_0", 2131558433);
        result.put("layout/activity_main_0", 2131558434);
        result.put("layout/activity_region_0", 2131558435);
        result.put("layout/activity_search_result_0", 2131558436);
        // Keys are unique; a repeated key would silently replace the earlier id, because put keeps
        // only the last value. The name order written here is not the map's iteration order.
        result.put("layout/activity_social_login_0", 2131558438);
        result.put("layout/bottomsheet_baggage_0", 2131558440);
        result.put("layout/calendar_day_layout_0", 2131558444);
        result.put("layout/calendar_header_layout_0", 2131558445);
        result.put("layout/dialog_custom_alert_0", 2131558462);
        result.put("layout/dialog_popup_ad_0", 2131558463);
        result.put("layout/fragment_bottom_sheet_aircraft_0", 2131558465);
        result.put("layout/fragment_bottom_sheet_airline_0", 2131558466);
        result.put("layout/fragment_bottom_sheet_airports_0", 2131558467);
        result.put("layout/fragment_bottom_sheet_cabin_0", 2131558468);
        result.put("layout/fragment_bottom_sheet_classes_0", 2131558469);
        result.put("layout/fragment_bottom_sheet_duration_0", 2131558470);
        result.put("layout/fragment_bottom_sheet_passenger_0", 2131558472);
        result.put("layout/fragment_bottom_sheet_price_0", 2131558473);
        result.put("layout/fragment_bottom_sheet_quality_0", 2131558474);
        result.put("layout/fragment_bottom_sheet_site_0", 2131558475);
        result.put("layout/fragment_bottom_sheet_sort_0", 2131558476);
        result.put("layout/fragment_bottom_sheet_stop_0", 2131558477);
        result.put("layout/fragment_bottom_sheet_time_0", 2131558478);
        result.put("layout/fragment_favorite_0", 2131558479);
        result.put("layout/fragment_offers_0", 2131558480);
        result.put("layout/fragment_profile_0", 2131558481);
        result.put("layout/fragment_search_flights_0", 2131558482);
        result.put("layout/fragment_top_sheet_0", 2131558483);
        result.put("layout/item_ad_result_0", 2131558486);
        result.put("layout/item_child_stop_0", 2131558488);
        result.put("layout/item_class_0", 2131558489);
        result.put("layout/item_currency_0", 2131558490);
        result.put("layout/item_deal_footer_0", 2131558491);
        result.put("layout/item_deals_0", 2131558492);
        result.put("layout/item_deals_details_api_failed_0", 2131558493);
        result.put("layout/item_duration_0", 2131558494);
        result.put("layout/item_filter_aircraft_0", 2131558495);
        result.put("layout/item_filter_airline_0", 2131558496);
        result.put("layout/item_filter_airport_0", 2131558497);
        result.put("layout/item_filter_cabin_0", 2131558498);
        result.put("layout/item_filter_child_airport_0", 2131558499);
        result.put("layout/item_filter_quality_0", 2131558500);
        result.put("layout/item_filter_result_0", 2131558501);
        result.put("layout/item_filter_site_0", 2131558502);
        result.put("layout/item_from_to_0", 2131558503);
        result.put("layout/item_location_0", 2131558504);
        result.put("layout/item_more_deal_0", 2131558505);
        result.put("layout/item_multi_flight_0", 2131558506);
        result.put("layout/item_offer_0", 2131558507);
        result.put("layout/item_offer_deal_0", 2131558508);
        result.put("layout/item_region_0", 2131558510);
        result.put("layout/item_result_0", 2131558511);
        result.put("layout/item_root_0", 2131558513);
        result.put("layout/item_segment_0", 2131558514);
        result.put("layout/item_sort_0", 2131558515);
        result.put("layout/item_sort_by_0", 2131558516);
        result.put("layout/item_stop_0", 2131558517);
        result.put("layout/item_sub_location_0", 2131558518);
        result.put("layout/item_time_0", 2131558519);
        result.put("layout/layout_details_shimmer_multi_way_0", 2131558521);
        result.put("layout/layout_details_shimmer_one_way_0", 2131558522);
        result.put("layout/layout_redirect_loader_0", 2131558524);

        // Assigned only after every put, so the static field never holds a partly filled map.
        layoutIds = result;
    }

}
