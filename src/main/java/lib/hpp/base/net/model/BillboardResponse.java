package lib.hpp.base.net.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Login banners from the old server: groups of banners with their display period (yyyyMMddHHmmss), and the
 * banners picked for display.
 */
public class BillboardResponse {
    public List<BannerGroup> groups = new ArrayList<BannerGroup>();
    public List<Banner> displayBanners = new ArrayList<Banner>();

    public static class BannerGroup {
        public List<Banner> banners = new ArrayList<Banner>();
    }

    public static class Banner {
        public String startTime;
        public String endTime;
        public String imageUrl;
    }
}
