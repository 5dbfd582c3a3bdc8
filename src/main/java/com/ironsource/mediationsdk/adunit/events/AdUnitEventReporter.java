/*
 * Turns an abstract ad-unit event into a numbered analytics event and hands it to an events
 * manager. The constructor picks the manager from the ad unit and fills four lookup tables, one
 * per ad format, that map each AdUnitEventType to an EventCodePair. It then builds the format
 * delegates, each of which gets this reporter. reportEvent looks up the table for the reporter's
 * ad unit and asks the pair for an id using the reporter's layer. It drops the event when the id
 * is -1, and otherwise merges provider and caller parameters into a JSON payload and logs it.
 */
package com.ironsource.mediationsdk.adunit.events;

import com.ironsource.environment.events.EventData;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.AdEventsManager;
import com.ironsource.mediationsdk.events.BaseEventsManager;
import com.ironsource.mediationsdk.events.RewardedEventsManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * One instance serves one ad unit at one layer; both are fixed at construction, so a reporter for
 * interstitials at the provider layer can never emit a banner or mediation-layer code.
 */
public final class AdUnitEventReporter {
    /**
     * Raw map from AdUnitEventType to EventCodePair for banners, consulted only when adUnit is
     * BANNER; filled once in the constructor and never changed by this class.
     */
    public final HashMap bannerEvents;
    public BannerDelegate bannerDelegate;
    /**
     * Layer passed to EventCodePair.getEventId, so the same event type can resolve to a different
     * code, or to -1, depending on whether this reporter works at mediation or provider level.
     */
    public final Layer context;
    public final HashMap interstitialEvents;
    public InterstitialDelegate interstitialDelegate;
    public LoadDelegate loadDelegate;
    /**
     * Chosen once in the constructor and final, so every event from this reporter goes through the
     * same manager.
     */
    public final BaseEventsManager eventManager;
    /**
     * Optional; when present, its parameters are merged into every reported event before the
     * caller's own params. Null is allowed and simply skips that merge.
     */
    public ExtraDataProvider extraDataProvider;
    public final HashMap nativeEvents;
    public NativeDelegate nativeDelegate;
    public final HashMap rewardedEvents;
    public RewardedDelegate rewardedDelegate;
    public ShowDelegate showDelegate;
    /**
     * Selects both the events manager and which of the four tables reportEvent reads; must not be
     * null, because the constructor calls equals on it.
     */
    public final IronSource.AD_UNIT adUnit;

    /**
     * The two reporting levels; reportEvent passes the chosen one to EventCodePair so one event
     * type can map to two codes.
     */
    public enum Layer {
        MEDIATION,
        PROVIDER
    }

    /**
     * Order matters here: the tables are filled before the delegates are built, so any delegate
     * that reports right away already sees complete maps and the chosen eventManager.
     */
    public AdUnitEventReporter(IronSource.AD_UNIT adUnit, Layer context, ExtraDataProvider extraDataProvider) {
        this.adUnit = adUnit;
        this.context = context;
        this.extraDataProvider = extraDataProvider;
        // Rewarded video and offerwall events go to their own manager
        if (adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) || adUnit.equals(IronSource.AD_UNIT.OFFERWALL)) {
            this.eventManager = RewardedEventsManager.getInstance();
        } else {
            this.eventManager = AdEventsManager.getInstance();
        }
        // Interstitial table; entries whose pair is (-1, -1) are kept on purpose, so the type is
        // known but never reported on either layer.
        this.interstitialEvents = new HashMap();
        this.interstitialEvents.put(AdUnitEventType.INIT_STARTED, new EventCodePair(82312, -1));
        this.interstitialEvents.put(AdUnitEventType.INIT_ENDED, new EventCodePair(82313, -1));
        // A pair with -1 in only one slot reports on one layer and is dropped on the other,
        // depending on how getEventId maps the layer to a slot.
        this.interstitialEvents.put(AdUnitEventType.SESSION_CAPPED, new EventCodePair(-1, 2401));
        this.interstitialEvents.put(AdUnitEventType.PLACEMENT_CAPPED, new EventCodePair(2400, -1));
        this.interstitialEvents.put(AdUnitEventType.AUCTION_REQUEST, new EventCodePair(2000, -1));
        this.interstitialEvents.put(AdUnitEventType.AUCTION_SUCCESS, new EventCodePair(2301, -1));
        this.interstitialEvents.put(AdUnitEventType.AUCTION_FAILED, new EventCodePair(2300, -1));
        this.interstitialEvents.put(AdUnitEventType.AUCTION_REQUEST_WATERFALL, new EventCodePair(2310, -1));
        this.interstitialEvents.put(AdUnitEventType.AUCTION_RESULT_WATERFALL, new EventCodePair(2311, -1));
        // INIT_SUCCESS and INIT_FAILED map to (-1, -1) in every table, so reportEvent returns
        // early for them whatever the ad unit or layer.
        this.interstitialEvents.put(AdUnitEventType.INIT_SUCCESS, new EventCodePair(-1, -1));
        this.interstitialEvents.put(AdUnitEventType.INIT_FAILED, new EventCodePair(-1, -1));
        this.interstitialEvents.put(AdUnitEventType.SHOW_AD_SUCCESS, new EventCodePair(-1, 2202));
        this.interstitialEvents.put(AdUnitEventType.AD_OPENED, new EventCodePair(-1, 2005));
        this.interstitialEvents.put(AdUnitEventType.AD_CLOSED, new EventCodePair(-1, 2204));
        this.interstitialEvents.put(AdUnitEventType.AD_CLICKED, new EventCodePair(-1, 2006));
        // Pairs with two different codes, such as (2001, 2002), give a distinct id per layer for
        // the same load request.
        this.interstitialEvents.put(AdUnitEventType.LOAD_AD, new EventCodePair(2001, 2002));
        this.interstitialEvents.put(AdUnitEventType.LOAD_AD_SUCCESS, new EventCodePair(2004, 2003));
        this.interstitialEvents.put(AdUnitEventType.LOAD_AD_FAILED_WITH_REASON, new EventCodePair(2110, 2200));
        this.interstitialEvents.put(AdUnitEventType.LOAD_AD_NO_FILL, new EventCodePair(-1, 2213));
        this.interstitialEvents.put(AdUnitEventType.SHOW_AD, new EventCodePair(2100, 2201));
        this.interstitialEvents.put(AdUnitEventType.SHOW_AD_FAILED, new EventCodePair(2111, 2203));
        this.interstitialEvents.put(AdUnitEventType.AD_UNIT_CAPPED, new EventCodePair(2303, -1));
        this.interstitialEvents.put(AdUnitEventType.COLLECT_TOKEN, new EventCodePair(2320, -1));
        this.interstitialEvents.put(AdUnitEventType.COLLECT_TOKENS_COMPLETED, new EventCodePair(2321, -1));
        this.interstitialEvents.put(AdUnitEventType.COLLECT_TOKENS_FAILED, new EventCodePair(2322, -1));
        this.interstitialEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN, new EventCodePair(2020, -1));
        this.interstitialEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodePair(2021, -1));
        this.interstitialEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodePair(2022, -1));
        this.interstitialEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodePair(2023, -1));
        // Troubleshoot entries carry the same code in both slots, so they report an identical id
        // whichever layer the reporter belongs to.
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodePair(82040, 82040));
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodePair(82041, 82041));
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodePair(82050, 82050));
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodePair(82051, 82051));
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodePair(82060, 82060));
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodePair(82061, 82061));
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodePair(82070, 82070));
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodePair(82071, 82071));
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodePair(82074, 82074));
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodePair(82075, 82075));
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodePair(82073, 82073));
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_INTERNAL_ERROR, new EventCodePair(82072, 82072));
        // 88001 and 88002 appear with the same values in several tables, so these two ids alone do
        // not tell which ad format sent them; the logging manager still differs by ad unit.
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodePair(88001, 88001));
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodePair(88002, 88002));
        // Notification errors are reported on only one layer.
        this.interstitialEvents.put(AdUnitEventType.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodePair(82317, -1));
        // Rewarded table; it also holds types absent from the interstitial table, such as
        // AD_REWARDED, AD_STARTED and the availability changes. An interstitial reporter drops
        // those because its own map lacks the key.
        this.rewardedEvents = new HashMap();
        this.rewardedEvents.put(AdUnitEventType.INIT_STARTED, new EventCodePair(81312, -1));
        this.rewardedEvents.put(AdUnitEventType.INIT_ENDED, new EventCodePair(81313, -1));
        this.rewardedEvents.put(AdUnitEventType.SESSION_CAPPED, new EventCodePair(-1, 1401));
        this.rewardedEvents.put(AdUnitEventType.PLACEMENT_CAPPED, new EventCodePair(1400, -1));
        this.rewardedEvents.put(AdUnitEventType.AUCTION_REQUEST, new EventCodePair(1300, -1));
        this.rewardedEvents.put(AdUnitEventType.AUCTION_SUCCESS, new EventCodePair(1302, -1));
        this.rewardedEvents.put(AdUnitEventType.AUCTION_FAILED, new EventCodePair(1301, -1));
        this.rewardedEvents.put(AdUnitEventType.AUCTION_REQUEST_WATERFALL, new EventCodePair(1310, -1));
        this.rewardedEvents.put(AdUnitEventType.AUCTION_RESULT_WATERFALL, new EventCodePair(1311, -1));
        this.rewardedEvents.put(AdUnitEventType.INIT_SUCCESS, new EventCodePair(-1, -1));
        this.rewardedEvents.put(AdUnitEventType.INIT_FAILED, new EventCodePair(-1, -1));
        this.rewardedEvents.put(AdUnitEventType.AD_VISIBLE, new EventCodePair(-1, 1206));
        this.rewardedEvents.put(AdUnitEventType.AD_OPENED, new EventCodePair(-1, 1005));
        this.rewardedEvents.put(AdUnitEventType.AD_CLOSED, new EventCodePair(-1, 1203));
        this.rewardedEvents.put(AdUnitEventType.AD_STARTED, new EventCodePair(-1, 1204));
        this.rewardedEvents.put(AdUnitEventType.AD_ENDED, new EventCodePair(-1, 1205));
        this.rewardedEvents.put(AdUnitEventType.AD_CLICKED, new EventCodePair(-1, 1006));
        this.rewardedEvents.put(AdUnitEventType.AD_REWARDED, new EventCodePair(-1, 1010));
        // Availability changes are reported on both layers with different codes, e.g.
        // AD_AVAILABILITY_CHANGED_TRUE resolves to 1111 or 1207 depending on the layer.
        this.rewardedEvents.put(AdUnitEventType.AD_AVAILABILITY_CHANGED_TRUE, new EventCodePair(1111, 1207));
        this.rewardedEvents.put(AdUnitEventType.AD_AVAILABILITY_CHANGED_FALSE, new EventCodePair(1112, 1208));
        this.rewardedEvents.put(AdUnitEventType.LOAD_AD, new EventCodePair(1000, 1001));
        this.rewardedEvents.put(AdUnitEventType.LOAD_AD_SUCCESS, new EventCodePair(1003, 1002));
        // Plain LOAD_AD_FAILED exists only in this table; the other formats report load failures
        // through LOAD_AD_FAILED_WITH_REASON or LOAD_AD_NO_FILL.
        this.rewardedEvents.put(AdUnitEventType.LOAD_AD_FAILED, new EventCodePair(-1, 1200));
        this.rewardedEvents.put(AdUnitEventType.LOAD_AD_FAILED_WITH_REASON, new EventCodePair(1220, 1212));
        this.rewardedEvents.put(AdUnitEventType.LOAD_AD_NO_FILL, new EventCodePair(-1, 1213));
        this.rewardedEvents.put(AdUnitEventType.SHOW_AD, new EventCodePair(1100, 1201));
        this.rewardedEvents.put(AdUnitEventType.SHOW_AD_CHANCE, new EventCodePair(-1, 1209));
        this.rewardedEvents.put(AdUnitEventType.SHOW_AD_FAILED, new EventCodePair(1113, 1202));
        this.rewardedEvents.put(AdUnitEventType.AD_UNIT_CAPPED, new EventCodePair(1303, -1));
        this.rewardedEvents.put(AdUnitEventType.COLLECT_TOKEN, new EventCodePair(1320, -1));
        this.rewardedEvents.put(AdUnitEventType.COLLECT_TOKENS_COMPLETED, new EventCodePair(1321, -1));
        this.rewardedEvents.put(AdUnitEventType.COLLECT_TOKENS_FAILED, new EventCodePair(1322, -1));
        this.rewardedEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN, new EventCodePair(1020, -1));
        // Unlike interstitial, where the second slot is -1, the rewarded, banner and native tables
        // report instance token results with the same code on both layers.
        this.rewardedEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodePair(1021, 1021));
        this.rewardedEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodePair(1022, 1022));
        this.rewardedEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodePair(1023, 1023));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodePair(81040, 81040));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodePair(81041, 81041));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodePair(81050, 81050));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodePair(81051, 81051));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodePair(81060, 81060));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodePair(81061, 81061));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodePair(81070, 81070));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodePair(81071, 81071));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodePair(81074, 81074));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodePair(81073, 81073));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodePair(81075, 81075));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_LOAD_FAILED, new EventCodePair(81001, 81001));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_INTERNAL_ERROR, new EventCodePair(81072, 81072));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodePair(88001, 88001));
        // Waterfall overhead is mapped only for rewarded, so other formats drop this type.
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventCodePair(81318, 81318));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodePair(81317, -1));
        this.rewardedEvents.put(AdUnitEventType.TROUBLESHOOT_AD_EXPIRED, new EventCodePair(81323, 81323));
        // Banner table; it adds reload, destroy and screen-interaction types that the full-screen
        // formats do not map. Banners have no SESSION_CAPPED entry, so that type is dropped for
        // them.
        this.bannerEvents = new HashMap();
        this.bannerEvents.put(AdUnitEventType.INIT_STARTED, new EventCodePair(83312, -1));
        this.bannerEvents.put(AdUnitEventType.INIT_ENDED, new EventCodePair(83313, -1));
        this.bannerEvents.put(AdUnitEventType.PLACEMENT_CAPPED, new EventCodePair(3400, -1));
        this.bannerEvents.put(AdUnitEventType.AUCTION_REQUEST, new EventCodePair(3500, -1));
        this.bannerEvents.put(AdUnitEventType.AUCTION_SUCCESS, new EventCodePair(3502, -1));
        this.bannerEvents.put(AdUnitEventType.AUCTION_FAILED, new EventCodePair(3501, -1));
        this.bannerEvents.put(AdUnitEventType.AUCTION_REQUEST_WATERFALL, new EventCodePair(3510, -1));
        this.bannerEvents.put(AdUnitEventType.AUCTION_RESULT_WATERFALL, new EventCodePair(3511, -1));
        this.bannerEvents.put(AdUnitEventType.INIT_SUCCESS, new EventCodePair(-1, -1));
        this.bannerEvents.put(AdUnitEventType.INIT_FAILED, new EventCodePair(-1, -1));
        this.bannerEvents.put(AdUnitEventType.AD_OPENED, new EventCodePair(3119, 3009));
        this.bannerEvents.put(AdUnitEventType.AD_CLICKED, new EventCodePair(3112, 3008));
        this.bannerEvents.put(AdUnitEventType.LOAD_AD, new EventCodePair(3001, 3002));
        // Reload variants carry their own codes, separate from the first load, so a refresh and an
        // initial load can be told apart.
        this.bannerEvents.put(AdUnitEventType.RELOAD_AD, new EventCodePair(3011, 3012));
        this.bannerEvents.put(AdUnitEventType.LOAD_AD_SUCCESS, new EventCodePair(3110, 3005));
        this.bannerEvents.put(AdUnitEventType.RELOAD_AD_SUCCESS, new EventCodePair(3116, 3015));
        this.bannerEvents.put(AdUnitEventType.LOAD_AD_FAILED_WITH_REASON, new EventCodePair(3111, 3300));
        this.bannerEvents.put(AdUnitEventType.RELOAD_AD_FAILED_WITH_REASON, new EventCodePair(3201, 3301));
        this.bannerEvents.put(AdUnitEventType.LOAD_AD_NO_FILL, new EventCodePair(-1, 3306));
        this.bannerEvents.put(AdUnitEventType.RELOAD_AD_NO_FILL, new EventCodePair(-1, 3307));
        this.bannerEvents.put(AdUnitEventType.AD_UNIT_CAPPED, new EventCodePair(3506, -1));
        this.bannerEvents.put(AdUnitEventType.COLLECT_TOKEN, new EventCodePair(3520, -1));
        this.bannerEvents.put(AdUnitEventType.COLLECT_TOKENS_COMPLETED, new EventCodePair(3521, -1));
        this.bannerEvents.put(AdUnitEventType.COLLECT_TOKENS_FAILED, new EventCodePair(3522, -1));
        this.bannerEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN, new EventCodePair(3020, -1));
        this.bannerEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodePair(3021, 3021));
        this.bannerEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodePair(3022, 3022));
        this.bannerEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodePair(3023, 3023));
        this.bannerEvents.put(AdUnitEventType.DESTROY_AD, new EventCodePair(3100, 3305));
        // SKIP_RELOAD_AD is reported on one layer only; on the other its -1 slot drops it.
        this.bannerEvents.put(AdUnitEventType.SKIP_RELOAD_AD, new EventCodePair(3200, -1));
        this.bannerEvents.put(AdUnitEventType.AD_LEFT_APPLICATION, new EventCodePair(3115, 3304));
        this.bannerEvents.put(AdUnitEventType.AD_PRESENT_SCREEN, new EventCodePair(3113, 3302));
        this.bannerEvents.put(AdUnitEventType.AD_DISMISS_SCREEN, new EventCodePair(3114, 3303));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodePair(83040, 83040));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodePair(83041, 83041));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodePair(83050, 83050));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodePair(83051, 83051));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodePair(83060, 83060));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodePair(83061, 83061));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodePair(83070, 83070));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodePair(83071, 83071));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_RELOAD_SUCCESS, new EventCodePair(83074, 83074));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_RELOAD_FAILED, new EventCodePair(83075, 83075));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodePair(83073, 83073));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_OPENED, new EventCodePair(83076, 83076));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_INTERNAL_ERROR, new EventCodePair(83072, 83072));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodePair(88001, 88001));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodePair(88002, 88002));
        this.bannerEvents.put(AdUnitEventType.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodePair(83317, -1));
        // Native table, built like the banner one but without the reload, skip-reload and
        // screen-interaction entries.
        this.nativeEvents = new HashMap();
        this.nativeEvents.put(AdUnitEventType.INIT_STARTED, new EventCodePair(84312, -1));
        this.nativeEvents.put(AdUnitEventType.INIT_ENDED, new EventCodePair(84313, -1));
        this.nativeEvents.put(AdUnitEventType.PLACEMENT_CAPPED, new EventCodePair(4400, -1));
        this.nativeEvents.put(AdUnitEventType.AUCTION_REQUEST, new EventCodePair(4500, -1));
        this.nativeEvents.put(AdUnitEventType.AUCTION_SUCCESS, new EventCodePair(4502, -1));
        this.nativeEvents.put(AdUnitEventType.AUCTION_FAILED, new EventCodePair(4501, -1));
        this.nativeEvents.put(AdUnitEventType.AUCTION_REQUEST_WATERFALL, new EventCodePair(4510, -1));
        this.nativeEvents.put(AdUnitEventType.AUCTION_RESULT_WATERFALL, new EventCodePair(4511, -1));
        this.nativeEvents.put(AdUnitEventType.INIT_SUCCESS, new EventCodePair(-1, -1));
        this.nativeEvents.put(AdUnitEventType.INIT_FAILED, new EventCodePair(-1, -1));
        this.nativeEvents.put(AdUnitEventType.AD_OPENED, new EventCodePair(4119, 4009));
        this.nativeEvents.put(AdUnitEventType.AD_CLICKED, new EventCodePair(4112, 4008));
        this.nativeEvents.put(AdUnitEventType.LOAD_AD, new EventCodePair(4001, 4002));
        this.nativeEvents.put(AdUnitEventType.LOAD_AD_SUCCESS, new EventCodePair(4110, 4005));
        this.nativeEvents.put(AdUnitEventType.LOAD_AD_FAILED_WITH_REASON, new EventCodePair(4111, 4300));
        this.nativeEvents.put(AdUnitEventType.LOAD_AD_NO_FILL, new EventCodePair(-1, 4306));
        this.nativeEvents.put(AdUnitEventType.AD_UNIT_CAPPED, new EventCodePair(4506, -1));
        this.nativeEvents.put(AdUnitEventType.COLLECT_TOKEN, new EventCodePair(4520, -1));
        this.nativeEvents.put(AdUnitEventType.COLLECT_TOKENS_COMPLETED, new EventCodePair(4521, -1));
        this.nativeEvents.put(AdUnitEventType.COLLECT_TOKENS_FAILED, new EventCodePair(4522, -1));
        this.nativeEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN, new EventCodePair(4020, -1));
        this.nativeEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodePair(4021, 4021));
        this.nativeEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodePair(4022, 4022));
        this.nativeEvents.put(AdUnitEventType.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodePair(4023, 4023));
        // DESTROY_AD resolves to 4100 or 4305 depending on the layer, matching the banner pattern
        // of (3100, 3305).
        this.nativeEvents.put(AdUnitEventType.DESTROY_AD, new EventCodePair(4100, 4305));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodePair(84040, 84040));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodePair(84041, 84041));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodePair(84050, 84050));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodePair(84051, 84051));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodePair(84060, 84060));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodePair(84061, 84061));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodePair(84070, 84070));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodePair(84071, 84071));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodePair(84073, 84073));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_UNEXPECTED_OPENED, new EventCodePair(84076, 84076));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_INTERNAL_ERROR, new EventCodePair(84072, 84072));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodePair(88001, 88001));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodePair(88002, 88002));
        this.nativeEvents.put(AdUnitEventType.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodePair(84317, -1));
        // Each delegate gets this reporter and is rebuilt on every construction; the fields stay
        // public and non-final, so a caller may swap them afterwards.
        this.interstitialDelegate = new InterstitialDelegate(this);
        this.rewardedDelegate = new RewardedDelegate(this);
        this.bannerDelegate = new BannerDelegate(this);
        this.nativeDelegate = new NativeDelegate(this);
        this.loadDelegate = new LoadDelegate(this);
        this.showDelegate = new ShowDelegate(this);
    }

    /**
     * Resolves the numeric id for the event, returns without logging when none applies, and
     * otherwise logs one EventData with the given timestamp. The payload is the provider's extra
     * params overlaid by the caller's params. Example: a REWARDED_VIDEO reporter with
     * LOAD_AD_SUCCESS finds (1003, 1002) and logs whichever code getEventId picks for its layer.
     */
    public final void reportEvent(AdUnitEventType adUnitEventType, HashMap<String, Object> params, long ts) {
        // Holds the resolved id, or -1 when the event must not be logged.
        int eventId;
        try {
            Object obj;
            // Only one branch can match, because adUnit is a single value; the constant comes
            // first in each equals, so a null adUnit here falls through instead of throwing.
            if (IronSource.AD_UNIT.INTERSTITIAL.equals(this.adUnit) && this.interstitialEvents.containsKey(adUnitEventType)) {
                obj = this.interstitialEvents.get(adUnitEventType);
            } else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(this.adUnit) && this.rewardedEvents.containsKey(adUnitEventType)) {
                obj = this.rewardedEvents.get(adUnitEventType);
            } else if (IronSource.AD_UNIT.BANNER.equals(this.adUnit) && this.bannerEvents.containsKey(adUnitEventType)) {
                obj = this.bannerEvents.get(adUnitEventType);
            } else if (IronSource.AD_UNIT.NATIVE_AD.equals(this.adUnit) && this.nativeEvents.containsKey(adUnitEventType)) {
                obj = this.nativeEvents.get(adUnitEventType);
            } else {
                // OFFERWALL, and any event type missing from the matching table, land here, so an
                // offerwall reporter never logs anything even though it holds the rewarded
                // manager.
                obj = null;
            }
            // getEventId picks one of the pair's two codes using the layer; a missing pair yields
            // -1 directly.
            eventId = obj != null ? ((EventCodePair) obj).getEventId(this.context) : -1;
        } catch (Exception e) {
            // Any failure during lookup is printed and treated as "no event", so a bad entry never
            // stops the caller; the event is silently dropped.
            e.printStackTrace();
            eventId = -1;
        }
        // -1 marks an event that is not reported for this ad unit and layer
        if (-1 == eventId) {
            return;
        }
        // A fresh map per call, so neither the caller's params nor the provider's map is changed
        // by the merge.
        HashMap<String, Object> finalParams = new HashMap();
        if (this.extraDataProvider != null) {
            // Provider params go in first, so on a key clash the caller's value below replaces
            // them, e.g. both giving "reason" keeps the caller's value.
            finalParams.putAll(this.extraDataProvider.getEventParams(adUnitEventType));
        }
        // Null or empty params add nothing; the event is still logged with just the provider's
        // data, or with an empty JSON object when there is no provider.
        if (!(params == null || params.isEmpty())) {
            finalParams.putAll(params);
        }
        // Logging is the single side effect, and it happens only after the -1 check, so dropped
        // events never reach the manager.
        this.eventManager.logEvent(new EventData(eventId, ts, new JSONObject(finalParams)));
    }
}
