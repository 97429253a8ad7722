/*
 * Holds the string keys shared across the tender pages: form identifiers, cache and parameter
 * keys, display modes, entity keys and relative open API paths.
 */
package kd.scm.mobsp.plugin.form.scp.tender.consts;

public class TenderConst {
    /**
     * The private constructor keeps this a constants-only holder.
     */
    private TenderConst(){}
    public static final String PC_ENTITY = "tnd_tenderbill";
    public static final String GET_LIST_URL = "/v2/tnd/tnd_query/getList";
    public static final String GET_DETAIL_URL = "/v2/tnd/tnd_tenderbill/getDetail";
    public static final String DETAIL_PAGE_IDENTIFIER = "mobsp_sourcing_tenderbill";
    public static final String TENDER_ID = "id";
    public static final String CACHED_TENDER_ID = "cachedId";
    public static final String MUTEX = "mutex";
    public static final String ENTRY_DISPLAY_MODE = "entry_display_mode";
    public static final String EDIT_MODE = "edite";
    public static final String VIEW_MODE = "view";
    public static final String QUOTE_ENTRY_IDENTIFIER = "mobsp_sourcing_quoentry";
    public static final String SUP_FILE_ENTRY_IDENTIFIER = "mobsp_sourcing_supfile";
    public static final String PUR_FILE_ENTRY_IDENTIFIER = "mobsp_sourcing_purfile";

    /**
     * These are the endpoints for the save, tender and cancel-tender actions. Each action passes
     * them to callCRUDApi together with a TenderSaveVo built from the cached detail vo.
     */
    public static final String SAVE_URL = "/v2/tnd/tnd_tenderbill/save/v2";
    public static final String TENDER_URL = "/v2/tnd/tnd_tenderbill/quote/v2";
    public static final String CANCEL_TENDER_URL = "/v2/tnd/tnd_tenderbill/unquote";
    /**
     * Each component entity key below pairs with the getDetail path of the same entity and is sent
     * with PC_ENTITY as the parent entity key.
     */
    public static final String QUOTE_COMPONENT = "src_purlist_stand";
    public static final String SUP_FILE_COMPONENT = "src_biddoc_tnd";
    public static final String PUR_FILE_COMPONENT = "src_biddoc_src";
    public static final String GET_PUR_FILE_URL = "/v2/src/src_biddoc_src/getDetail";
    public static final String GET_QUOTE_URL = "/v2/src/src_purlist_stand/getDetail";
    public static final String GET_SUP_FILE_URL = "/v2/src/src_biddoc_tnd/getDetail";

}
