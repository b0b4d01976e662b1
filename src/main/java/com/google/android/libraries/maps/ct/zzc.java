/*
 * Fluent builder for zzd that extends zzdf. Each setter boxes or stores its value and returns
 * this, so calls can be chained in any order. zza() then checks that every required property was
 * set. Reference setters reject null at once. Primitive properties are held in boxed fields, where
 * null means not yet set. The three zzaa properties start out preset and are never checked at
 * build time. A failed build throws with the names of all missing properties rather than stopping
 * at the first.
 */
package com.google.android.libraries.maps.ct;

public final class zzc extends zzdf {
    /**
     * The only plain reference property build does not require and no setter guards, so it can
     * reach zzd as null.
     */
    public String zzB;
    /**
     * Boxed so that null means unset; build lists each of these by name when it is still null.
     */
    public Integer zzC;
    public Boolean zzD;
    public Boolean zzE;
    public Boolean zzF;
    public Boolean zzG;
    public Boolean zzH;
    public Boolean zzI;
    public Boolean zzJ;
    /**
     * Required and never null once set, because the setter throws on null.
     */
    public com.google.android.libraries.maps.lc.zzas zza;
    public Integer zzc;
    public Long zzd;
    public com.google.android.apps.gmm.map.api.model.zzf zze;
    public Integer zzf;
    public zzbt zzh;
    public Integer zzi;
    public Integer zzj;
    public Integer zzk;
    public Float zzl;
    public Float zzm;
    public Integer zzn;
    public com.google.android.libraries.maps.bj.zzav.zze.zza zzo;
    public Boolean zzp;
    public Boolean zzq;
    public Boolean zzr;
    public Boolean zzs;
    public Boolean zzt;
    public Boolean zzu;
    public Boolean zzv;
    public Boolean zzw;
    public Boolean zzx;
    public Boolean zzy;
    public Boolean zzz;
    /**
     * These three start as ij.zzb.zza in the constructor, so build never reports them missing.
     * Their setters still refuse null, so they can never become null.
     */
    public com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.lc.zzas> zzb_4;
    public com.google.android.libraries.maps.ij.zzaa<String> zzg;
    public com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.li.zzs> zzA;

    public zzc() {
        com.google.android.libraries.maps.ij.zzb absent = com.google.android.libraries.maps.ij.zzb.zza;
        zzb_4 = absent;
        zzg = absent;
        zzA = absent;
    }

    /**
     * Overloads of zza are picked by the argument's static type. A bare lc.zzas lands here, and an
     * ij.zzaa of it lands in the next setter.
     */
    @Override
    public final zzdf zza(com.google.android.libraries.maps.lc.zzas renderOp) {
        if (renderOp == null) {
            throw new NullPointerException("Null renderOp");
        }
        this.zza = renderOp;
        return this;
    }

    @Override
    public final zzdf zza(com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.lc.zzas> originalRenderOp) {
        if (originalRenderOp == null) {
            throw new NullPointerException("Null originalRenderOp");
        }
        this.zzb_4 = originalRenderOp;
        return this;
    }

    /**
     * An int argument picks this overload even when fprint (long) or minZoomLevel (float) was
     * meant. Callers must pass a long or a float value to reach those setters.
     */
    @Override
    public final zzdf zza(int styleNamespaceIndex) {
        this.zzc = Integer.valueOf(styleNamespaceIndex);
        return this;
    }

    /**
     * Stores the fingerprint that zzbs and zzca use as a lookup key.
     */
    @Override
    public final zzdf zza(long fprint) {
        this.zzd = Long.valueOf(fprint);
        return this;
    }

    @Override
    public final zzdf zza(com.google.android.apps.gmm.map.api.model.zzf featureId) {
        if (featureId == null) {
            throw new NullPointerException("Null featureId");
        }
        this.zze = featureId;
        return this;
    }

    /**
     * Like zza, zzb is overloaded: an int sets rank, and a float goes to maxZoomLevel further
     * down.
     */
    @Override
    public final zzdf zzb(int rank) {
        this.zzf = Integer.valueOf(rank);
        return this;
    }

    /**
     * Optional property: leaving it alone keeps the preset value, but passing null throws.
     */
    @Override
    public final zzdf zzb(com.google.android.libraries.maps.ij.zzaa<String> placeResolverKey) {
        if (placeResolverKey == null) {
            throw new NullPointerException("Null placeResolverKey");
        }
        this.zzg = placeResolverKey;
        return this;
    }

    /**
     * Required, and null throws here rather than at build time.
     */
    @Override
    public final zzdf zza(zzbt position) {
        if (position == null) {
            throw new NullPointerException("Null position");
        }
        this.zzh = position;
        return this;
    }

    @Override
    public final zzdf zzc(int tileZoom) {
        this.zzi = Integer.valueOf(tileZoom);
        return this;
    }

    /**
     * No range check is made here or in build, so the minimum may exceed the maximum set below.
     */
    @Override
    public final zzdf zzd(int minAdditionalZoomEighths) {
        this.zzj = Integer.valueOf(minAdditionalZoomEighths);
        return this;
    }

    @Override
    public final zzdf zze(int maxAdditionalZoomEighths) {
        this.zzk = Integer.valueOf(maxAdditionalZoomEighths);
        return this;
    }

    /**
     * Not compared with maxZoomLevel, and NaN or negative values are stored as given.
     */
    @Override
    public final zzdf zza(float minZoomLevel) {
        this.zzl = Float.valueOf(minZoomLevel);
        return this;
    }

    @Override
    public final zzdf zzb(float maxZoomLevel) {
        this.zzm = Float.valueOf(maxZoomLevel);
        return this;
    }

    /**
     * Stored as a raw int. Build only checks that it was set, not which bits are on.
     */
    @Override
    public final zzdf zzf(int attributesFlags) {
        this.zzn = Integer.valueOf(attributesFlags);
        return this;
    }

    @Override
    public final zzdf zza(com.google.android.libraries.maps.bj.zzav.zze.zza featureCase) {
        if (featureCase == null) {
            throw new NullPointerException("Null featureCase");
        }
        this.zzo = featureCase;
        return this;
    }

    /**
     * Every boolean property must be set explicitly, even to false. An unset Boolean stays null,
     * and build then reports it missing.
     */
    @Override
    public final zzdf zza(boolean isPsm) {
        this.zzp = Boolean.valueOf(isPsm);
        return this;
    }

    @Override
    public final zzdf zzb(boolean isSplatted) {
        this.zzq = Boolean.valueOf(isSplatted);
        return this;
    }

    @Override
    public final zzdf zzc(boolean isInjectedHotel) {
        this.zzr = Boolean.valueOf(isInjectedHotel);
        return this;
    }

    /**
     * Stored as zzs. zzbs gives special ranks to renders whose zzs() holds.
     */
    @Override
    public final zzdf zzd(boolean isNavigationPoi) {
        this.zzs = Boolean.valueOf(isNavigationPoi);
        return this;
    }

    @Override
    public final zzdf zze(boolean isInjectedPersistentPlace) {
        this.zzt = Boolean.valueOf(isInjectedPersistentPlace);
        return this;
    }

    @Override
    public final zzdf zzf(boolean useGoogleMapPickHandler) {
        this.zzu = Boolean.valueOf(useGoogleMapPickHandler);
        return this;
    }

    @Override
    public final zzdf zzg(boolean suitableForTransitDepartureBoard) {
        this.zzv = Boolean.valueOf(suitableForTransitDepartureBoard);
        return this;
    }

    @Override
    public final zzdf zzh(boolean isSearchResult) {
        this.zzw = Boolean.valueOf(isSearchResult);
        return this;
    }

    @Override
    public final zzdf zzi(boolean isAd) {
        this.zzx = Boolean.valueOf(isAd);
        return this;
    }

    @Override
    public final zzdf zzj(boolean isCounterfactual) {
        this.zzy = Boolean.valueOf(isCounterfactual);
        return this;
    }

    @Override
    public final zzdf zzk(boolean isClientInjected) {
        this.zzz = Boolean.valueOf(isClientInjected);
        return this;
    }

    /**
     * Optional like placeResolverKey: it is preset, but passing null throws.
     */
    @Override
    public final zzdf zzc(com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.li.zzs> loggedFeature) {
        if (loggedFeature == null) {
            throw new NullPointerException("Null loggedFeature");
        }
        this.zzA = loggedFeature;
        return this;
    }

    /**
     * No null check, unlike the other reference setters, so a null label is stored and built.
     */
    @Override
    public final zzdf zza(String labelText) {
        this.zzB = labelText;
        return this;
    }

    /**
     * Required even though it is an int. The box stays null until this is called.
     */
    @Override
    public final zzdf zzg(int zoomForDedupe) {
        this.zzC = Integer.valueOf(zoomForDedupe);
        return this;
    }

    @Override
    public final zzdf zzl(boolean hasInteractivityMetadata) {
        this.zzD = Boolean.valueOf(hasInteractivityMetadata);
        return this;
    }

    @Override
    public final zzdf zzm(boolean hasAdMetadata) {
        this.zzE = Boolean.valueOf(hasAdMetadata);
        return this;
    }

    @Override
    public final zzdf zzn(boolean hasPromotedPlacesLoggingMetadata) {
        this.zzF = Boolean.valueOf(hasPromotedPlacesLoggingMetadata);
        return this;
    }

    @Override
    public final zzdf zzo(boolean hasLoggingMetadata) {
        this.zzG = Boolean.valueOf(hasLoggingMetadata);
        return this;
    }

    @Override
    public final zzdf zzp(boolean hasIncidentMetadata) {
        this.zzH = Boolean.valueOf(hasIncidentMetadata);
        return this;
    }

    @Override
    public final zzdf zzq(boolean isMyMapsLabel) {
        this.zzI = Boolean.valueOf(isMyMapsLabel);
        return this;
    }

    @Override
    public final zzdf zzr(boolean isTrafficIncident) {
        this.zzJ = Boolean.valueOf(isTrafficIncident);
        return this;
    }

    /**
     * Build step. It checks the properties in a fixed order and appends " name" for each one still
     * null. For example, if only fprint and isNavigationPoi are unset, the message is "Missing
     * required properties: fprint isNavigationPoi".
     */
    @Override
    public final zzdc zza() {
        String str = "";
        if (this.zza == null) {
            // The StringBuilder capacity is only a sizing hint. Appending grows past it, so the
            // exact number does not change the text.
            str = new StringBuilder(String.valueOf(str).length() + 13).append(str).append(" renderOp").toString();
        }
        if (this.zzc == null) {
            str = new StringBuilder(String.valueOf(str).length() + 21).append(str).append(" styleNamespaceIndex").toString();
        }
        if (this.zzd == null) {
            str = new StringBuilder(String.valueOf(str).length() + 7).append(str).append(" fprint").toString();
        }
        if (this.zze == null) {
            str = new StringBuilder(String.valueOf(str).length() + 10).append(str).append(" featureId").toString();
        }
        if (this.zzf == null) {
            str = new StringBuilder(String.valueOf(str).length() + 5).append(str).append(" rank").toString();
        }
        if (this.zzh == null) {
            str = new StringBuilder(String.valueOf(str).length() + 9).append(str).append(" position").toString();
        }
        if (this.zzi == null) {
            str = new StringBuilder(String.valueOf(str).length() + 9).append(str).append(" tileZoom").toString();
        }
        if (this.zzj == null) {
            str = new StringBuilder(String.valueOf(str).length() + 25).append(str).append(" minAdditionalZoomEighths").toString();
        }
        if (this.zzk == null) {
            str = new StringBuilder(String.valueOf(str).length() + 25).append(str).append(" maxAdditionalZoomEighths").toString();
        }
        if (this.zzl == null) {
            str = new StringBuilder(String.valueOf(str).length() + 12).append(str).append(" minZoomLevel").toString();
        }
        if (this.zzm == null) {
            str = new StringBuilder(String.valueOf(str).length() + 12).append(str).append(" maxZoomLevel").toString();
        }
        if (this.zzn == null) {
            str = new StringBuilder(String.valueOf(str).length() + 17).append(str).append(" attributesFlags").toString();
        }
        if (this.zzo == null) {
            str = new StringBuilder(String.valueOf(str).length() + 13).append(str).append(" featureCase").toString();
        }
        if (this.zzp == null) {
            str = new StringBuilder(String.valueOf(str).length() + 7).append(str).append(" isPsm").toString();
        }
        if (this.zzq == null) {
            str = new StringBuilder(String.valueOf(str).length() + 11).append(str).append(" isSplatted").toString();
        }
        if (this.zzr == null) {
            str = new StringBuilder(String.valueOf(str).length() + 16).append(str).append(" isInjectedHotel").toString();
        }
        if (this.zzs == null) {
            str = new StringBuilder(String.valueOf(str).length() + 15).append(str).append(" isNavigationPoi").toString();
        }
        if (this.zzt == null) {
            str = new StringBuilder(String.valueOf(str).length() + 26).append(str).append(" isInjectedPersistentPlace").toString();
        }
        if (this.zzu == null) {
            str = new StringBuilder(String.valueOf(str).length() + 21).append(str).append(" useGoogleMapPickHandler").toString();
        }
        if (this.zzv == null) {
            str = new StringBuilder(String.valueOf(str).length() + 36).append(str).append(" isSuitableForTransitDepartureBoard").toString();
        }
        if (this.zzw == null) {
            str = new StringBuilder(String.valueOf(str).length() + 15).append(str).append(" isSearchResult").toString();
        }
        if (this.zzx == null) {
            str = new StringBuilder(String.valueOf(str).length() + 5).append(str).append(" isAd").toString();
        }
        if (this.zzy == null) {
            str = new StringBuilder(String.valueOf(str).length() + 18).append(str).append(" isCounterfactual").toString();
        }
        if (this.zzz == null) {
            str = new StringBuilder(String.valueOf(str).length() + 17).append(str).append(" isClientInjected").toString();
        }
        if (this.zzC == null) {
            str = new StringBuilder(String.valueOf(str).length() + 16).append(str).append(" zoomForDedupe").toString();
        }
        if (this.zzD == null) {
            str = new StringBuilder(String.valueOf(str).length() + 28).append(str).append(" hasInteractivityMetadata").toString();
        }
        if (this.zzE == null) {
            str = new StringBuilder(String.valueOf(str).length() + 17).append(str).append(" hasAdMetadata").toString();
        }
        if (this.zzF == null) {
            str = new StringBuilder(String.valueOf(str).length() + 38).append(str).append(" hasPromotedPlacesLoggingMetadata").toString();
        }
        if (this.zzG == null) {
            str = new StringBuilder(String.valueOf(str).length() + 22).append(str).append(" hasLoggingMetadata").toString();
        }
        if (this.zzH == null) {
            str = new StringBuilder(String.valueOf(str).length() + 22).append(str).append(" hasIncidentMetadata").toString();
        }
        if (this.zzI == null) {
            str = new StringBuilder(String.valueOf(str).length() + 16).append(str).append(" isMyMapsLabel").toString();
        }
        if (this.zzJ == null) {
            str = new StringBuilder(String.valueOf(str).length() + 19).append(str).append(" isTrafficIncident").toString();
        }
        // An empty string means every checked box is non-null, so the unboxing calls below cannot
        // throw. zzB goes through unchecked.
        if (str.isEmpty()) {
            return new zzd(this.zza, this.zzb_4, this.zzc.intValue(), this.zzd.longValue(), this.zze, this.zzf.intValue(), this.zzg, this.zzh, this.zzi.intValue(), this.zzj.intValue(), this.zzk.intValue(), this.zzl.floatValue(), this.zzm.floatValue(), this.zzn.intValue(), this.zzo, this.zzp.booleanValue(), this.zzq.booleanValue(), this.zzr.booleanValue(), this.zzs.booleanValue(), this.zzt.booleanValue(), this.zzu.booleanValue(), this.zzv.booleanValue(), this.zzw.booleanValue(), this.zzx.booleanValue(), this.zzy.booleanValue(), this.zzz.booleanValue(), this.zzA, this.zzB, this.zzC.intValue(), this.zzD.booleanValue(), this.zzE.booleanValue(), this.zzF.booleanValue(), this.zzG.booleanValue(), this.zzH.booleanValue(), this.zzI.booleanValue(), this.zzJ.booleanValue());
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }
}
