/*
 * Reads and writes the app's settings through one SharedPreferences file. Plain values are stored
 * as strings or longs under fixed keys. Objects go through read and write, which convert them to
 * and from JSON with one shared Gson instance. Most getters and setters are aliases that call the
 * one accessor for their key, so changing how a key is handled means changing only that accessor.
 * Every write uses its own editor and apply, so writes are not batched.
 */
package app.preferences;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.velvelio.cheapflights.data.model.NotifCall;
import com.velvelio.cheapflights.data.model.NotifStatus;
import com.velvelio.cheapflights.data.model.flight_adds.AdsData;
import com.velvelio.cheapflights.data.model.contry.RegionModel;
import com.velvelio.cheapflights.data.model.location.FlightLocation;
import com.velvelio.cheapflights.data.model.option.Traveller;
import com.velvelio.cheapflights.data.model.user_data.UserData;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's settings over one SharedPreferences file. Objects are kept as JSON strings; callers
 * reach the same value under several names, so each name here reads or writes one key.
 */
public abstract class Preferences {
    /**
     * OffsetDateTime is written as its ISO-8601 text and parsed back from it, so a stored time
     * keeps its offset; other types use Gson's default handling.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(OffsetDateTime.class,
                    (JsonSerializer<OffsetDateTime>) (time, type, context) -> new JsonPrimitive(time.toString()))
            .registerTypeAdapter(OffsetDateTime.class,
                    (JsonDeserializer<OffsetDateTime>) (json, type, context) -> OffsetDateTime.parse(json.getAsString()))
            .create();
    private final SharedPreferences sharedPreferences;

    protected Preferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Both return the same file; InstallationDetailsManager edits it directly rather than through
     * these accessors.
     */
    public SharedPreferences getSharedPreferences() { return sharedPreferences; }
    public SharedPreferences getPrefs() { return sharedPreferences; }

    public void putString(String key, String value) {
        // apply writes in the background and returns at once; a null value removes the key, as
        // SharedPreferences does for putString with null.
        sharedPreferences.edit().putString(key, value).apply();
    }

    private <T> T read(String key, java.lang.reflect.Type type) {
        String json = sharedPreferences.getString(key, null);
        // A missing or empty string reads as null; any other text is parsed, and text that is not
        // valid JSON for the type makes Gson throw.
        return json == null || json.isEmpty() ? null : GSON.fromJson(json, type);
    }

    public void write(String key, Object value) {
        // Null removes the key through putString, so a later read of that key returns null.
        putString(key, value == null ? null : GSON.toJson(value));
    }

    // Region (read back before injection by BaseActivity under "region_obj").
    public RegionModel getRegionModel() { return read("region_obj", RegionModel.class); }
    /**
     * The object is stored whole, so changing a field of a RegionModel read earlier has no effect
     * until it is written back here.
     */
    public void setRegionModel(RegionModel region) { write("region_obj", region); }
    public RegionModel getRegion() { return getRegionModel(); }
    public RegionModel regionModel() { return getRegionModel(); }
    public RegionModel savedRegion() { return getRegionModel(); }
    public void setRegion(RegionModel region) { setRegionModel(region); }
    public void saveRegion(RegionModel region) { setRegionModel(region); }
    public void storeRegion(RegionModel region) { setRegionModel(region); }

    // Currency: the chosen one, else the region's.
    public String getSelectedCurrency() {
        RegionModel region = getRegionModel();
        // The region's currency code is only a fallback. With no "currency" key and a stored
        // region coded "EUR", the result is "EUR"; with neither it is "USD"; and a stored
        // "currency" wins over both.
        String fallback = region != null && region.getCurrencyCode() != null ? region.getCurrencyCode() : "USD";
        return sharedPreferences.getString("currency", fallback);
    }
    public void setSelectedCurrency(String currency) { putString("currency", currency); }
    public String getCurrency() { return getSelectedCurrency(); }

    // Travellers; null when none was chosen, and callers then count one adult.
    public Traveller getTraveller() { return read("traveller", Traveller.class); }
    /**
     * Writing null removes the key, after which getTraveller returns null again.
     */
    public void setTraveller(Traveller traveller) { write("traveller", traveller); }
    public Traveller traveller() { return getTraveller(); }
    public Traveller savedTraveller() { return getTraveller(); }

    // Cabin class code: e, p, b or f.
    public String getCabinClass() { return sharedPreferences.getString("travel_class", "e"); }
    /**
     * All four aliases read "travel_class", which defaults to "e" when unset.
     */
    public String cabinClass() { return getCabinClass(); }
    public String getCabin() { return getCabinClass(); }
    public String getSeatClass() { return getCabinClass(); }
    public String selectedValue() { return getCabinClass(); }

    // Dates of the home form, as the strings the form shows.
    public String getDepDate() { return sharedPreferences.getString("start_date", ""); }
    /**
     * Dates are stored exactly as given, with no format check; getDepDate returns an empty string
     * when unset.
     */
    public void setDepDate(String date) { putString("start_date", date); }
    public void setReturnDate(String date) { putString("r_end_date", date); }
    public String getDefaultDate() { return getDepDate(); }
    // The departure date the first home-form leg starts with.
    public String savedCity() { return getDepDate(); }

    // The searched locations.
    public List<FlightLocation> getLocations() {
        // The TypeToken keeps the element type, which a plain List.class would lose, so the list
        // comes back as FlightLocation objects, or as null when nothing is stored.
        return read("locations", new TypeToken<List<FlightLocation>>() {}.getType());
    }
    public void setLocations(List<FlightLocation> locations) { write("locations", locations); }
    public void saveLocations(List<FlightLocation> locations) { setLocations(locations); }
    public List<FlightLocation> getSavedLocations() { return getLocations(); }
    public List<FlightLocation> savedLocations() { return getLocations(); }
    public List<FlightLocation> lastLocations() { return getLocations(); }
    public List<FlightLocation> getFlightLocations() { return getLocations(); }
    public List<FlightLocation> getLastHomeSearch() { return getLocations(); }
    public void setLastHomeSearch(List<FlightLocation> locations) { setLocations(locations); }

    /** Runs [block] on these settings; each value it sets is written at once. */
    public void update(Function1<? super Preferences, Unit> block) { block.invoke(this); }

    // Search session and server cluster.
    public String getSessionId() { return sharedPreferences.getString("session_id", ""); }
    /**
     * The search session id defaults to an empty string, unlike lastAdSessionId, which defaults to
     * null.
     */
    public String getSid() { return getSessionId(); }
    public String getSession() { return getSessionId(); }
    public void saveSession(String session) { putString("session_id", session); }
    public void setCluster(String cluster) { putString("cluster_val", cluster); }
    public void saveCluster(String cluster) { setCluster(cluster); }

    // Ad session and the time of its last call.
    public void saveAdSession(String session) { putString("session_id_ads", session); }
    public String lastAdSessionId() { return sharedPreferences.getString("session_id_ads", null); }
    /**
     * Stored as a long rather than JSON; lastAdSessionLastCallTimeStamp returns 0 when nothing was
     * saved.
     */
    public void saveAdSessionLastCallTimeStamp(long time) {
        sharedPreferences.edit().putLong("ad_session_last_call", time).apply();
    }
    public long lastAdSessionLastCallTimeStamp() { return sharedPreferences.getLong("ad_session_last_call", 0L); }
    public long getLastCall() { return lastAdSessionLastCallTimeStamp(); }

    // Notification status, stored by name.
    public String getStatus() { return sharedPreferences.getString("notif_status", null); }
    /**
     * Stores the enum constant's name; a null status throws NullPointerException at name().
     */
    public void setStatus(NotifStatus status) { putString("notif_status", status.name()); }
    public NotifStatus getNotifStatus() {
        String status = getStatus();
        // valueOf throws IllegalArgumentException if the stored name matches no NotifStatus
        // constant.
        return status == null ? null : NotifStatus.valueOf(status);
    }
    public void setNotifStatus(NotifStatus status) { setStatus(status); }
    public NotifStatus getOnlyViewDeal() { return getNotifStatus(); }
    public void setOnlyViewDeal(NotifStatus status) { setStatus(status); }
    // Stored notifications: "call" holds the ad notification, "call2" the deal notification. An
    // empty NotifCall marks one as used.
    public NotifCall getCall() { return read("notif_call", NotifCall.class); }
    /**
     * Each NotifCall is stored under its own key, so writing one never changes the other.
     */
    public void setCall(NotifCall call) { write("notif_call", call); }
    public void save(NotifCall call) { setCall(call); }
    public NotifCall getOtherNotifCall() { return getCall(); }
    public void setOtherNotifCall(NotifCall call) { setCall(call); }
    public NotifCall getCall2() { return read("notif_call2", NotifCall.class); }
    public void setCall2(NotifCall call) { write("notif_call2", call); }
    public NotifCall getNormalNotifCall() { return getCall2(); }
    public void setNormalNotifCall(NotifCall call) { setCall2(call); }

    // The inline ads a later ad notification is made from.
    public List<AdsData> getAdsList() {
        List<AdsData> ads = read("ads_list", new TypeToken<List<AdsData>>() {}.getType());
        // Never returns null: with nothing stored, a new empty list comes back, and it is not
        // saved until setAdsList is called.
        return ads == null ? new ArrayList<>() : ads;
    }
    public void setAdsList(List<AdsData> ads) { write("ads_list", ads); }

    /**
     * Returns null when the key is unset.
     */
    public String getLnAdStatus() { return sharedPreferences.getString("ln_ad", null); }

    // The last search's trip type (one_way, round_trip, multi_city); empty when none is stored.
    public String getTripType() { return sharedPreferences.getString("trip_type", ""); }

    /**
     * Returns null when "user_data" is unset or empty, as every read through read does.
     */
    public UserData getUserData() { return read("user_data", UserData.class); }
    /**
     * The default is a 24-hour pattern: "HH:mm" shows 14:05 for five past two in the afternoon.
     */
    public String timeFormat() { return sharedPreferences.getString("time_format", "HH:mm"); }
}
