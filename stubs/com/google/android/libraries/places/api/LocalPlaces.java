// Part of the Places replacement (the Places API is a server, not reached from here): the place
// list kept on this machine that the replacement searches, one place a line as
// id|name|address|latitude|longitude.
package com.google.android.libraries.places.api;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parses the text block on the first call to all(), under the class lock, and keeps the result as
 * an unmodifiable list that every later call returns. The text block strips the shared
 * indentation, and split drops the empty string after the final newline, so each of the 21 lines
 * yields exactly one Place.
 */
public final class LocalPlaces {
    private static final String PLACES = """
            local-taipei-101|Taipei 101|No. 7, Section 5, Xinyi Road, Xinyi District, Taipei City, Taiwan|25.0339|121.5645
            local-taipei-main-station|Taipei Main Station|No. 3, Beiping West Road, Zhongzheng District, Taipei City, Taiwan|25.0478|121.5170
            local-national-palace-museum|National Palace Museum|No. 221, Section 2, Zhishan Road, Shilin District, Taipei City, Taiwan|25.1024|121.5485
            local-cks-memorial-hall|Chiang Kai-shek Memorial Hall|No. 21, Zhongshan South Road, Zhongzheng District, Taipei City, Taiwan|25.0346|121.5218
            local-dajia-riverside-park|Dajia Riverside Park|Binjiang Street, Zhongshan District, Taipei City, Taiwan|25.0745|121.5407
            local-hsinchu-station|Hsinchu Station|No. 445, Zhonghua Road, East District, Hsinchu City, Taiwan|24.8016|120.9716
            local-taichung-station|Taichung Station|No. 172, Section 1, Taiwan Boulevard, Central District, Taichung City, Taiwan|24.1372|120.6869
            local-sun-moon-lake|Sun Moon Lake|Yuchi Township, Nantou County, Taiwan|23.8573|120.9157
            local-alishan|Alishan National Forest Recreation Area|Alishan Township, Chiayi County, Taiwan|23.5100|120.8020
            local-tainan-station|Tainan Station|No. 4, Section 2, Beimen Road, East District, Tainan City, Taiwan|22.9971|120.2127
            local-kaohsiung-station|Kaohsiung Main Station|No. 318, Jianguo 2nd Road, Sanmin District, Kaohsiung City, Taiwan|22.6394|120.3025
            local-kenting|Kenting National Park|Hengchun Township, Pingtung County, Taiwan|21.9485|120.7797
            local-taroko-gorge|Taroko Gorge|Xiulin Township, Hualien County, Taiwan|24.1587|121.6216
            local-shibuya-crossing|Shibuya Crossing|Shibuya City, Tokyo, Japan|35.6595|139.7005
            local-amsterdam-centraal|Amsterdam Centraal|Stationsplein, Amsterdam, Netherlands|52.3791|4.9003
            local-vondelpark|Vondelpark|Vondelpark, Amsterdam, Netherlands|52.3580|4.8686
            local-brandenburg-gate|Brandenburg Gate|Pariser Platz, Berlin, Germany|52.5163|13.3777
            local-tower-bridge|Tower Bridge|Tower Bridge Road, London, United Kingdom|51.5055|-0.0754
            local-eiffel-tower|Eiffel Tower|Champ de Mars, 5 Avenue Anatole France, Paris, France|48.8584|2.2945
            local-central-park|Central Park|New York, NY, United States|40.7829|-73.9654
            local-golden-gate-bridge|Golden Gate Bridge|Golden Gate Bridge, San Francisco, CA, United States|37.8199|-122.4783
            """;

    private static List<Place> all;

    private LocalPlaces() {
    }

    /** Every place of the list, with all its fields. */
    public static synchronized List<Place> all() {
        if (all == null) {
            List<Place> places = new ArrayList<>();
            for (String line : PLACES.split("\n")) {
                String[] f = line.split("\\|");
                places.add(new Place(f[0], f[1], f[2],
                        new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]))));
            }
            all = Collections.unmodifiableList(places);
        }
        return all;
    }
}
