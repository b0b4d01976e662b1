/*
 * Gives each zzda render an integer rank and orders renders by a multi-key comparison that uses
 * those ranks. The constructor does two passes over the same list. The first pass records the
 * largest zzh per zzd() key for renders the predicate accepts, and collects renders that pass
 * zzs() and zzl.zzh into zza_5. It then assigns consecutive ranks to zza_5 in zzh order. The
 * second pass stores every render's final rank in zzb, which compare() reads. Only renders passed
 * to the constructor have ranks.
 */
package com.google.android.libraries.maps.ct;

import com.google.android.libraries.maps.il.zzaz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;

public final class zzbs implements Comparator {
    /**
     * Renders that pass both zzs() and zzl.zzh, sorted during construction by zzbv.zza, so
     * ascending zzh.
     */
    public final List<zzda> zza_5 = new ArrayList<>();
    /**
     * Keyed by object identity, so two distinct render objects that are equal still get separate
     * ranks.
     */
    public final IdentityHashMap<zzda, Integer> zzb;

    public zzbs(List<zzda> renders, com.google.android.libraries.maps.ij.zzag<zzda> exclude) {
        zzb = new IdentityHashMap<>(renders.size());
        // Despite its name, this table ends up holding the largest zzh seen for each zzd() key.
        // For example, accepted renders with the same key and zzh 4 then 9 then 6 leave 9.
        com.google.android.libraries.maps.nd.zzap ophanMinRanks = new com.google.android.libraries.maps.nd.zzat();
        // Stays Integer.MAX_VALUE when nothing is collected; the loop below then never runs, so
        // the increment cannot overflow.
        int ophanRanks = Integer.MAX_VALUE;
        for (zzda render : renders) {
            if (exclude.zza(render)) {
                long fprint = render.zzd();
                if (!ophanMinRanks.zzb(fprint) || ophanMinRanks.zzc(fprint) < render.zza().zzh) {
                    ophanMinRanks.zza(fprint, render.zza().zzh);
                }
            }
            if (render.zzs() && com.google.android.libraries.maps.bl.zzl.zzh(render.zza())) {
                ophanRanks = Math.min(ophanRanks, render.zza().zzh);
                zza_5.add(render);
            }
        }
        // Navigation POIs get consecutive ranks in rank order, starting at the lowest rank among them.
        com.google.android.libraries.maps.nd.zzap finalRanks = new com.google.android.libraries.maps.nd.zzat();
        // Sorting first makes the ranks follow zzh order. For example, collected zzh values 7, 3,
        // 5 give sorted 3, 5, 7, assigned ranks 3, 4, 5.
        Collections.sort(zza_5, zzbv.zza);
        int index = 0;
        while (index < zza_5.size()) {
            finalRanks.zza(zza_5.get(index).zzd(), ophanRanks);
            index++;
            ophanRanks++;
        }
        // Second pass: a render keeps its own zzh unless zzs() holds. In that case a key recorded
        // by the predicate pass wins over the consecutive rank, which also needs zzl.zzh to hold
        // again.
        for (zzda next : renders) {
            int zOrder = next.zza().zzh;
            if (next.zzs()) {
                if (ophanMinRanks.zzb(next.zzd())) {
                    zOrder = ophanMinRanks.zzc(next.zzd());
                } else if (finalRanks.zzb(next.zzd()) && com.google.android.libraries.maps.bl.zzl.zzh(next.zza())) {
                    zOrder = finalRanks.zzc(next.zzd());
                }
            }
            zzb.put(next, zOrder);
        }
    }

    @Override
    public final int compare(Object o1, Object o2) {
        zzda s1 = (zzda) o1;
        zzda s2 = (zzda) o2;
        zzaz chain = zzaz.zza.zza(s1.zzD(), s2.zzD()).zza(s1.zzI(), s2.zzI()).zza(s1.zzH(), s2.zzH())
                .zza(com.google.android.libraries.maps.ij.zzae.zza(zzb.get(s1)),
                com.google.android.libraries.maps.ij.zzae.zza(zzb.get(s2))).zza(s1.zzs(), s2.zzs())
                .zza(s1.zze(), s2.zze());
        // A null style is replaced by a fixed default before hashCode is called, so a missing
        // style compares like that default instead of throwing.
        com.google.android.libraries.maps.lv.zzau style1 = s1.zza().zzd;
        int styleHash1 = (style1 == null ? com.google.android.libraries.maps.lc.zza.zzf : style1).hashCode();
        com.google.android.libraries.maps.lv.zzau style2 = s2.zza().zzd;
        zzaz styledChain = chain.zza(styleHash1,
                (style2 == null ? com.google.android.libraries.maps.lc.zza.zzf : style2).hashCode());
        com.google.android.libraries.maps.lv.zzau secondaryStyle1 = s1.zza().zze;
        int secondaryStyleHash1 = (secondaryStyle1 == null ? com.google.android.libraries.maps.lc.zzbm.zzg : secondaryStyle1).hashCode();
        com.google.android.libraries.maps.lv.zzau secondaryStyle2 = s2.zza().zze;
        return styledChain.zza(secondaryStyleHash1, (secondaryStyle2 == null ? com.google.android.libraries.maps.lc.zzbm.zzg : secondaryStyle2).hashCode())
                .zza(s1.zzt(), s2.zzt()).zza(s1.hashCode(), s2.hashCode()).zza();
    }
}
