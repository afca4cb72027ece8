/*
 * Holds fixed data for the home screen: the menu tiles, the ways to earn coins, and a built-in
 * JSON list of quiz subjects. All three are public static fields filled when the class is first
 * loaded, so every reader shares the same mutable instances.
 */
package com.belrelia.gk.base;

import com.belrelia.gk.R;
import com.belrelia.gk.dto.EarnCoins;
import com.belrelia.gk.dto.Home;

import java.util.ArrayList;
import java.util.List;

public class HomeData {

    /**
     * The order of the adds is the list order. Each tile pairs a title with a drawable and a color
     * resource id.
     */
    public static List<Home> homeItems = new ArrayList<>();

    static {
        homeItems.add(new Home("Picture Quiz",R.drawable.picture_quiz, R.color.h_red_300));
        homeItems.add(new Home("GK Quiz", R.drawable.gk_practice, R.color.h_teal_300));
        homeItems.add(new Home("GK Questions", R.drawable.gk_question,R.color.h_purple_300));
        homeItems.add(new Home("Gyan", R.drawable.gyan,R.color.h_green_300));
        homeItems.add(new Home("Gau Khane Katha", R.drawable.gaukhane_katha,R.color.h_green_300));
        homeItems.add(new Home("Ukhan Tukka", R.drawable.ukhan_tukka,R.color.h_green_300));
    }

    /**
     * A second static block fills this list after homeItems, because static initializers run in
     * source order.
     */
    public static List<EarnCoins> earnCoinItems;

    static {
        earnCoinItems = new ArrayList<>();
        // The second string is display text, not a parsed number. The last entry shows a cost
        // instead of a reward.
        earnCoinItems.add(new EarnCoins("Watch ads", "+50 Coins", R.drawable.watch_ad));
        earnCoinItems.add(new EarnCoins("Invite Friends", "+1000 Coins", R.drawable.invite_fren));
        earnCoinItems.add(new EarnCoins("Connect FB", "+500 Coins", R.drawable.facebook));
        earnCoinItems.add(new EarnCoins("Rate Us", "+250 Coins", R.drawable.rate_us));
        earnCoinItems.add(new EarnCoins("Like Us On Facebook", "+500 Coins", R.drawable.like_fb));
        earnCoinItems.add(new EarnCoins("Buy Coins", "Costs Real Money", R.drawable.coins));
    }

    /**
     * Lists fifteen subjects as one JSON array string, all with p_id 51. The id and p_id values
     * are quoted strings, while pq, bq, tq and io are bare numbers, so whatever parses this must
     * accept both. s_link is empty for every entry. sewa, pos and samuha are empty strings in some
     * entries rather than absent. pq is 1 for ids 52 through 58 and 592, and 0 for the other
     * seven. bq, tq and io are 0 throughout.
     */
    public static String subjectsJson = "[" +
            "{\"id\":\"52\",\"name\":\"Basic General Knowledge\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"नेपाल आर्थिक योजना तथा तथ्याङ्क\",\"pos\":\"रा०प० प्रथम\",\"samuha\":\"सामान्य प्रशासन\",\"pq\":1,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"53\",\"name\":\"Famous Personalities\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"नेपाल आर्थिक योजना तथा तथ्याङ्क\",\"pos\":\"रा०प० प्रथम\",\"samuha\":\"सामान्य प्रशासन\",\"pq\":1,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"54\",\"name\":\"World GK\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"\",\"pos\":\"\",\"samuha\":\"\",\"pq\":1,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"55\",\"name\":\"Inventions\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"नेपाल आर्थिक योजना तथा तथ्याङ्क\",\"pos\":\"रा०प० प्रथम\",\"samuha\":\"सामान्य प्रशासन\",\"pq\":1,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"56\",\"name\":\"Books and Authors\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"नेपाल आर्थिक योजना तथा तथ्याङ्क\",\"pos\":\"रा०प० प्रथम\",\"samuha\":\"सामान्य प्रशासन\",\"pq\":1,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"57\",\"name\":\"General Science\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"नेपाल आर्थिक योजना तथा तथ्याङ्क\",\"pos\":\"रा०प० प्रथम\",\"samuha\":\"सामान्य प्रशासन\",\"pq\":1,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"58\",\"name\":\"Technology\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"नेपाल आर्थिक योजना तथा तथ्याङ्क\",\"pos\":\"रा०प० प्रथम\",\"samuha\":\"सामान्य प्रशासन\",\"pq\":1,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"561\",\"name\":\"Days and Years\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"\",\"pos\":\"\",\"samuha\":\"\",\"pq\":0,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"562\",\"name\":\"Sports\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"\",\"pos\":\"\",\"samuha\":\"\",\"pq\":0,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"563\",\"name\":\"Nepal\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"\",\"pos\":\"\",\"samuha\":\"\",\"pq\":0,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"564\",\"name\":\"Abbreviation\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"\",\"pos\":\"\",\"samuha\":\"\",\"pq\":0,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"565\",\"name\":\"Computer\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"\",\"pos\":\"\",\"samuha\":\"\",\"pq\":0,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"591\",\"name\":\"Aptitude Test\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"\",\"pos\":\"\",\"samuha\":\"\",\"pq\":0,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"592\",\"name\":\"Plants and Animals\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"\",\"pos\":\"\",\"samuha\":\"\",\"pq\":1,\"bq\":0,\"tq\":0,\"io\":0}," +
            "{\"id\":\"613\",\"name\":\"Honors and Awards\",\"p_id\":\"51\",\"s_link\":\"\",\"sewa\":\"\",\"pos\":\"\",\"samuha\":\"\",\"pq\":0,\"bq\":0,\"tq\":0,\"io\":0}" +
            "]";
}
