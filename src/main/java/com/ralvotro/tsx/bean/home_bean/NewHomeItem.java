package com.ralvotro.tsx.bean.home_bean;

import com.ralvotro.tsx.bean.common.HomeItem;

import java.util.List;

/** The home page's content (ad/index): banner, marquee, shortcuts, picture rows and the top menu. */
public class NewHomeItem {

    /** One tab of the top menu: TYPE 0 or 1 is a goods column, any other a district. */
    public static class TopMenu {
        public String NAME;
        public int TYPE;
        public int SPECIAL_DISTRICT_ID;
    }

    public List<HomeItem> banner;
    public List<String> index_content;
    public List<HomeItem> app_entry;
    public int app_entry_num;
    public HomeBanner mainpushappA;
    public HomeBanner mainpushmiddle;
    public List<HomeBanner> topimg;
    public List<HomeBanner> topimg2;
    public List<HomeBanner> recommendPic;
    public List<TopMenu> app_top_menu;
    public List<HomeItem> indexTopApp;

    public int getApp_entry_num() {
        return app_entry_num;
    }
}
