/*
 * Reads and writes the app's settings in one private SharedPreferences file named prefs. Page ids
 * and flags are stored directly. The item lists are stored as one JSON array of objects, each with
 * a name and an items array of two-number arrays, and the user is stored as a JSON object of
 * nickname, email and token. Writes use apply, so they return before reaching disk. Reads parse
 * the stored text anew on each call, so listContainsPair rereads and parses every list each time.
 */
package hu.jalmetra.EContentViewer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import hu.jalmetra.EContentViewer.Bean.ItemList;
import hu.jalmetra.EContentViewer.Bean.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stored settings: the last pages, the GPS hunt and mobile data flags, the item lists and the user,
 * the last two as JSON.
 */
public class Prefs {

    /**
     * The two page keys are public, so other code can read those values from get(context)
     * directly.
     */
    public static final String PAGE = "page";
    public static final String PAGE_WITH_CATEGORY_GROUP = "page_with_category_group";
    private static final String GPS_HUNT = "gps_hunt";
    private static final String USE_MOBILE_DATA = "use_mobile_data";
    private static final String LISTS = "lists";
    private static final String USER = "user";

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static void savePage(Context context, int pageId) {
        get(context).edit().putInt(PAGE, pageId).apply();
    }

    public static void savePageWithCategoryGroup(Context context, int pageId) {
        get(context).edit().putInt(PAGE_WITH_CATEGORY_GROUP, pageId).apply();
    }

    public static boolean getGpsHuntStatus(Context context) {
        return get(context).getBoolean(GPS_HUNT, false);
    }

    public static void setGpsHuntStatus(Context context, boolean on) {
        get(context).edit().putBoolean(GPS_HUNT, on).apply();
    }

    public static boolean isUseMobileData(Context context) {
        return get(context).getBoolean(USE_MOBILE_DATA, false);
    }

    public static void setUseMobileData(Context context, boolean on) {
        get(context).edit().putBoolean(USE_MOBILE_DATA, on).apply();
    }

    /** The stored lists; with none stored, one empty list with the default name. */
    public static List<ItemList> getLists(Context context) {
        List<ItemList> lists = new ArrayList<>();
        try {
            // With nothing stored, the default "[]" yields no lists, which leads to the default
            // list below.
            JSONArray array = new JSONArray(get(context).getString(LISTS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ItemList list = new ItemList(object.getString("name"));
                JSONArray items = object.getJSONArray("items");
                for (int j = 0; j < items.length(); j++)
                    list.addItem(Pair.create(items.getJSONArray(j).getInt(0), items.getJSONArray(j).getInt(1)));
                lists.add(list);
            }
        } catch (JSONException e) {
            // Stored JSON that does not parse, or that lacks a name or items field, throws an
            // unchecked exception instead of giving an empty result.
            throw new IllegalStateException(e);
        }
        // The default list is only returned here; it is stored once saveLists is called with it.
        if (lists.isEmpty())
            lists.add(new ItemList(context.getString(R.string.default_list_name)));
        return lists;
    }

    public static void saveLists(Context context, List<ItemList> lists) {
        List<JSONObject> array = new ArrayList<>();
        for (ItemList list : lists) {
            List<JSONArray> items = new ArrayList<>();
            for (Pair<Integer, Integer> item : list.getItems())
                items.add(new JSONArray(List.of(item.first, item.second)));
            // The lists keep their order in the array, and the whole LISTS value is replaced on
            // each save.
            array.add(new JSONObject(Map.of("name", list.getName(), "items", new JSONArray(items))));
        }
        get(context).edit().putString(LISTS, new JSONArray(array).toString()).apply();
    }

    public static boolean listContainsPair(Context context, Pair<Integer, Integer> pair) {
        // Returns true as soon as any list holds the pair, so a pair that appears in several lists
        // gives the same result.
        for (ItemList list : getLists(context))
            if (list.containsPair(pair))
                return true;
        return false;
    }

    public static User getUserData(Context context) {
        // No stored user means logged out, which is reported as null.
        String json = get(context).getString(USER, null);
        if (json == null)
            return null;
        try {
            JSONObject object = new JSONObject(json);
            return new User(object.getString("nickname"), object.getString("email"), object.getString("token"));
        } catch (JSONException e) {
            // A stored value that does not parse, or that lacks one of the three fields, also
            // counts as no user.
            return null;
        }
    }

    /** A null user logs out. */
    public static void saveUserData(Context context, User user) {
        get(context).edit().putString(USER, user == null ? null : new JSONObject(Map.of("nickname", user.getNickname(),
                "email", user.getEmail(), "token", user.getToken())).toString()).apply();
    }

    /**
     * Logged in means a stored user that parses and has all three fields.
     */
    public static boolean isLoggedIn(Context context) {
        return getUserData(context) != null;
    }
}
