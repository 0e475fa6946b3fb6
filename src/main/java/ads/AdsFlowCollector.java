/*
 * Reacts to each ad-loading state emitted by a coroutine flow by updating a LiveData on one of
 * three view models and then tracking an analytics event that describes the outcome. The
 * constructor fixes both the view model and an integer kind, and the two must match: kind 0
 * expects an AdsViewModel, kind 1 a MainViewModel, and any other value a SearchResultViewModel,
 * otherwise the cast in emit throws ClassCastException. Origin, destination and date are used only
 * to label the tracked events. In every branch the LiveData is updated before the event is built,
 * and any exception raised while building or sending the event is caught and printed.
 */
package ads;

import app.ads.MainViewModel;

import state.AdEventError;
import state.AdEventLoading;
import state.AdEventSuccess;
import app.event.Event;

import kotlin.NoWhenBranchMatchedException;

import logging.Logger;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import app.search.SearchResultViewModel;

import com.velvelio.cheapflights.data.model.flight_adds.AdsResponse;
import com.velvelio.cheapflights.view.base.BaseViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.json.JSONObject;

import java.util.Collection;
import java.util.List;

public final class AdsFlowCollector implements FlowCollector {
    public final BaseViewModel viewModel;
    public final String date, destination, origin;
    /**
     * Selects the branch in emit. Kinds 0 and 1 track with the Popup placement, and any other
     * value tracks with the Loader placement.
     */
    public final int kind;

    public AdsFlowCollector(BaseViewModel viewModel, String origin, String destination, String date, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.origin = origin;
        this.destination = destination;
        this.date = date;
    }

    @Override
    public final Object emit(Object event, Continuation continuation) {
        // The default branch is written first but runs only for kinds other than 0 and 1, because
        // a Java switch matches by value, not by position.
        switch (this.kind) {
            default: {
                boolean z = event instanceof AdEventSuccess;
                String date = this.date, destination = this.destination, origin = this.origin;
                // This cast holds only when the collector was built with kind outside 0 and 1
                // together with a SearchResultViewModel.
                SearchResultViewModel viewModel = (SearchResultViewModel) this.viewModel;
                if (z) {
                    // setValue stores the wrapped payload at once, and LiveData requires that call
                    // to run on the main thread. A success whose data is null still sets an Event
                    // that carries null.
                    viewModel.getMutableCount().setValue(new Event(((AdEventSuccess) event).data));
                    AdsResponse response = (AdsResponse) ((AdEventSuccess) event).data;
                    Collection inlineItems;
                    // A success with null data ends up in the same No ads path as an empty inline
                    // list.
                    if (response != null) {
                        inlineItems = response.getInlineItems();
                    } else {
                        inlineItems = null;
                    }
                    MixpanelAPI mixpanel = viewModel.getMixpanelAPI();
                    if (inlineItems == null || inlineItems.isEmpty()) {
                        try {
                            JSONObject obj = new JSONObject();
                            // Location joins the route, so origin "TLV" and destination "LON" give
                            // "TLV-LON"; a null origin or destination becomes the text "null"
                            // through concatenation.
                            obj.put("Location", origin + "-" + destination);
                            // String.valueOf on a null date yields the text "null" rather than
                            // throwing.
                            obj.put("Date", String.valueOf(date));
                            obj.put("AdsNotLoaded", "No ads");
                            obj.put("Ads_placement", "Loader");
                            mixpanel.track("Ads not loaded", (JSONObject)obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("Location", origin + "-" + destination);
                            obj.put("Date", String.valueOf(date));
                            AdsResponse response2 = (AdsResponse) ((AdEventSuccess) event).data;
                            List list;
                            Integer count = null;
                            // This branch is reached only with a non-empty list, so count is
                            // always its size: 3 inline items are tracked as "Ads count": 3.
                            if (response2 != null && (list = response2.getInlineItems()) != null) {
                                int size = list.size();
                                count = new Integer(size);
                            }
                            obj.put("Ads count", count);
                            obj.put("Ads_placement", "Loader");
                            mixpanel.track("Ads loaded", (JSONObject)obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (event instanceof AdEventError) {
                    // Error and loading both set an Event holding null, so an observer cannot tell
                    // them apart from the value alone.
                    viewModel.getMutableCount().setValue(new Event(null));
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("Location", origin + "-" + destination);
                        obj.put("Date", String.valueOf(date));
                        obj.put("AdsNotLoaded", "Error");
                        obj.put("Ads_placement", "Loader");
                        viewModel.getMixpanelAPI().track("Ads not loaded", (JSONObject)obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any state other than success, error or loading throws
                    // NoWhenBranchMatchedException, which escapes emit to whatever is collecting
                    // the flow.
                    if (!(event instanceof AdEventLoading)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    viewModel.getMutableCount().setValue(new Event(null));
                }
                // Returns Unit without suspending, so the flow goes on to its next emission
                // straight away.
                return Unit.INSTANCE;
            }
            // MainViewModel route: it has the same outcomes, tracked with the Popup placement, and
            // a non-empty result is also saved to preferences.
            case 1: {
                boolean z = event instanceof AdEventSuccess;
                String date = this.date, destination = this.destination, origin = this.origin;
                MainViewModel viewModel = (MainViewModel) this.viewModel;
                if (z) {
                    // postValue queues the Event for the main thread instead of setting it
                    // immediately, while the error and loading branches below use setValue and so
                    // must already run on the main thread.
                    viewModel.getRegionLiveData().postValue(new Event(((AdEventSuccess) event).data));
                    AdsResponse response = (AdsResponse) ((AdEventSuccess) event).data;
                    Collection inlineItems;
                    if (response != null) {
                        inlineItems = response.getInlineItems();
                    } else {
                        inlineItems = null;
                    }
                    MixpanelAPI mixpanel = viewModel.getMixpanelApi();
                    // When this test fails, response is non-null and its inline list is non-empty,
                    // so the preferences write in the else branch reads from a non-null response.
                    if (inlineItems == null || inlineItems.isEmpty()) {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("Location", origin + "-" + destination);
                            obj.put("Date", String.valueOf(date));
                            obj.put("AdsNotLoaded", "No ads");
                            obj.put("Ads_placement", "Popup");
                            mixpanel.track("Ads not loaded", (JSONObject)obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Kept for the ad notification the app schedules when it goes to the background.
                        viewModel.getPreferences().setAdsList(response.getInlineItems());
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("Location", origin + "-" + destination);
                            obj.put("Date", String.valueOf(date));
                            AdsResponse response2 = (AdsResponse) ((AdEventSuccess) event).data;
                            List list;
                            Integer count = null;
                            if (response2 != null && (list = response2.getInlineItems()) != null) {
                                int size = list.size();
                                count = new Integer(size);
                            }
                            obj.put("Ads count", count);
                            obj.put("Ads_placement", "Popup");
                            mixpanel.track("Ads loaded", (JSONObject)obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (event instanceof AdEventError) {
                    viewModel.getRegionLiveData().setValue(new Event(null));
                    Integer code = ((AdEventError) event).code;
                    Logger.tag("AD-FLOW").log(new Object[0]);
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("Location", origin + "-" + destination);
                        obj.put("Date", String.valueOf(date));
                        obj.put("AdsNotLoaded", "Error");
                        obj.put("Ads_placement", "Popup");
                        viewModel.getMixpanelApi().track("Ads not loaded", (JSONObject)obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!(event instanceof AdEventLoading)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    viewModel.getRegionLiveData().setValue(new Event(null));
                }
                return Unit.INSTANCE;
            }
            // AdsViewModel route: it mirrors kind 1 and posts to the ads LiveData with the Popup
            // placement, but it does not save the items to preferences.
            case 0: {
                boolean z = event instanceof AdEventSuccess;
                String date = this.date, destination = this.destination, origin = this.origin;
                AdsViewModel viewModel = (AdsViewModel) this.viewModel;
                if (z) {
                    viewModel.getAdsLiveData().postValue(new Event(((AdEventSuccess) event).data));
                    AdsResponse response = (AdsResponse) ((AdEventSuccess) event).data;
                    Collection inlineItems;
                    if (response != null) {
                        inlineItems = response.getInlineItems();
                    } else {
                        inlineItems = null;
                    }
                    MixpanelAPI mixpanel = viewModel.getMixpanelApi();
                    if (inlineItems == null || inlineItems.isEmpty()) {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("Location", origin + "-" + destination);
                            obj.put("Date", String.valueOf(date));
                            obj.put("AdsNotLoaded", "No ads");
                            obj.put("Ads_placement", "Popup");
                            mixpanel.track("Ads not loaded", (JSONObject)obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("Location", origin + "-" + destination);
                            obj.put("Date", String.valueOf(date));
                            AdsResponse response2 = (AdsResponse) ((AdEventSuccess) event).data;
                            List list;
                            Integer count = null;
                            if (response2 != null && (list = response2.getInlineItems()) != null) {
                                int size = list.size();
                                count = new Integer(size);
                            }
                            obj.put("Ads count", count);
                            obj.put("Ads_placement", "Popup");
                            mixpanel.track("Ads loaded", (JSONObject)obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (event instanceof AdEventError) {
                    viewModel.getAdsLiveData().setValue(new Event(null));
                    Integer code = ((AdEventError) event).code;
                    Logger.tag("AD-FLOW").log(new Object[0]);
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("Location", origin + "-" + destination);
                        obj.put("Date", String.valueOf(date));
                        obj.put("AdsNotLoaded", "Error");
                        obj.put("Ads_placement", "Popup");
                        viewModel.getMixpanelApi().track("Ads not loaded", (JSONObject)obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!(event instanceof AdEventLoading)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    viewModel.getAdsLiveData().setValue(new Event(null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
