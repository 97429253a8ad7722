/*
 * Mobile list page that shows selectable records and hands the user's choice back to the calling
 * form. The caller passes custom parameters naming the handler class and the target field, and
 * optionally the id currently selected. Each time the list is filled (on new data, on a search
 * text change, on search cancel), the named handler is created by reflection and asked for display
 * items. These are written as entry rows, with the current selection flagged. A row click or the
 * clear button passes the row's item or null to the handler's onSelected, then closes the page.
 */
package kd.scm.mobsp.plugin.form.scp.register.input.anonymous;

import java.util.EventObject;
import java.util.List;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.events.MobileSearchCancelListener;
import kd.bos.form.control.events.MobileSearchTextChangeEvent;
import kd.bos.form.control.events.MobileSearchTextChangeListener;
import kd.bos.form.control.events.RowClickEvent;
import kd.bos.form.control.events.RowClickEventListener;
import kd.bos.form.events.PagerClickEvent;
import kd.bos.form.events.PagerClickListener;
import kd.bos.list.MobileSearch;

public class AnonymousF7PagePlugin extends AbstractMobBillPlugIn implements MobileSearchTextChangeListener,
        MobileSearchCancelListener, RowClickEventListener, PagerClickListener {

    /**
     * Entry whose rows hold display_text, mobid and option_selected for each item.
     */
    private static final String ENTRY = "entryentity";

    /**
     * 定义接口类名的参数名称
     */
    public static final String ANONYMOUS_PAGE_HANDLER_CLASS = "ANONYMOUS_PAGE_HANDLER_CLASS";
    /**
     * 定义选中项ID的参数key
     */
    public static final String ANONYMOUS_PAGE_SELECTED_ID = "ANONYMOUS_PAGE_SELECTED_ID";
    /**
     * 定义字段ID的参数key
     */
    public static final String ANONYMOUS_FIELD_ID = "ANONYMOUS_FIELD_ID";

    /**
     * Key of the clear control; clicking it sets the target field to null.
     */
    public static final String CLEAR_SELECTED = "clear_selected";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // The search box and the entry grid must be registered here, or text changes, cancel, row
        // clicks and paging reach no handler.
        addClickListeners(CLEAR_SELECTED);
        MobileSearch search = this.getControl("mobilesearchap");
        search.addMobileSearchTextChangeListener(this);
        search.addMobileSearchCancelListener(this);
        EntryGrid entryGrid = this.getControl(ENTRY);
        entryGrid.addRowClickListener(this);
        entryGrid.addPagerClickListener(this);

    }

    /**
     * 查询值并返回显示的内容
     * @param searchText 查询的字符串
     * @return List&lt;AnonymousInfoDisplayItem&gt;
     */
    public List<? extends AnonymousInfoDisplayItem> getDisplayItems(String searchText) {
        // A new handler instance is created on every call, so handlers keep no state between
        // calls.
        AnonymousPageHandler anonymousPageHandler = getAnonymousPageHandler();
        List<? extends AnonymousInfoDisplayItem> displayItems = anonymousPageHandler.getDisplayItems(searchText, this);
        return displayItems;
    }

    @Override
    public void click(EventObject evt){
        super.click(evt);
        Control control = (Control) evt.getSource();
        String key = control.getKey();
        // Only the clear control is handled here; other keys get just the superclass handling.
        switch (key){
            case CLEAR_SELECTED:
                AnonymousPageHandler anonymousPageHandler = getAnonymousPageHandler();
                // Passing null makes the handler clear the field before the page closes.
                anonymousPageHandler.onSelected(
                    null, (String) getView().getFormShowParameter().getCustomParam(ANONYMOUS_FIELD_ID), this);
                getView().close();
                break;
        }
    }

    /**
     * 通过反射的方式获取实际处理逻辑类接口，以便调用逻辑
     * @return 实际的处理逻辑类
     */
    private AnonymousPageHandler getAnonymousPageHandler() {
        // Set by AnonymousParentPageInterceptor.goToF7Page to a class name. newInstance needs that
        // class to have an accessible no-argument constructor.
        String className = (String)getView().getFormShowParameter().getCustomParam(ANONYMOUS_PAGE_HANDLER_CLASS);
        try {
            Class<AnonymousPageHandler> handlerClass = (Class<AnonymousPageHandler>) Class.forName(className);
            AnonymousPageHandler anonymousPageHandler = handlerClass.newInstance();
            return anonymousPageHandler;
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // Lookup and creation failures surface as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        // The first fill uses no search text, so the handler returns its unfiltered list.
        fulfillEntry(null);
    }


    private void fulfillEntry(String searchText) {
        Object customParam = getView().getFormShowParameter().getCustomParam(ANONYMOUS_PAGE_SELECTED_ID);
        Long selectedId;
        // The selected id may be absent, an Integer or a Long. Numeric forms are brought to Long
        // so equals can match the items' Long ids; for example, Integer 42 becomes 42L.
        if (customParam == null){
            selectedId = null;
        }else if (customParam instanceof Integer){
            selectedId = ((Integer) customParam).longValue();
        }else {
            selectedId = (Long) customParam;
        }
        List<? extends AnonymousInfoDisplayItem> displayItems = getDisplayItems(searchText);
        IDataModel model = getModel();
        int size = displayItems.size();
        // Old rows are removed first, so each search replaces the list instead of appending to it.
        model.deleteEntryData(ENTRY);
        if (size > 0) {
            // All rows are created in one batch, then filled by index in the order the handler
            // returned.
            model.batchCreateNewEntryRow(ENTRY, size);
            for (int i = 0; i < size; i++) {
                AnonymousInfoDisplayItem displayItem = displayItems.get(i);
                model.setValue("display_text", displayItem.getDisplayText(), i);
                model.setValue("mobid", displayItem.getId(), i);
                // Only the row whose id equals the selected id is flagged; with no selected id no
                // row is flagged.
                if (selectedId != null && displayItem.getId().equals(selectedId)){
                    model.setValue("option_selected", true, i);
                }
            }
        }
        // Pushes the model changes to the client.
        getView().updateView();
    }


    @Override
    public void click(MobileSearchTextChangeEvent mobileSearchTextChangeEvent) {
        // Each change of the search text queries the handler again with the new text.
        fulfillEntry(mobileSearchTextChangeEvent.getText());
    }

    /**
     * 点击搜索框取消按钮的时候
     */
    @Override
    public void cancel() {
        // Cancelling the search restores the unfiltered list.
        fulfillEntry(null);
    }


    /**
     * 行点击事件
     * @param rowClickEvent RowClickEvent
     */
    @Override
    public void entryRowClick(RowClickEvent rowClickEvent) {
        IDataModel model = getModel();
        int row = rowClickEvent.getRow();
        // The id and text are read back from the clicked row to rebuild a display item. The base
        // handler's onSelected uses only the id.
        DynamicObject dynamicObject = model.getEntryRowEntity(ENTRY, row);
        long mobid = dynamicObject.getLong("mobid");
        String displayText = dynamicObject.getString("display_text");
        AnonymousPageHandler anonymousPageHandler = getAnonymousPageHandler();
        AnonymousInfoDisplayItem item = new AnonymousInfoDisplayItem();
        item.setId(mobid);
        item.setDisplayText(displayText);
        anonymousPageHandler.onSelected(
            item, (String) getView().getFormShowParameter().getCustomParam(ANONYMOUS_FIELD_ID), this);
        // Closes only after onSelected has written the value to the parent field.
        getView().close();
    }

    /**
     * 获取页面向上滑动事件
     * @param pagerClickEvent PagerClickEvent
     */
    @Override
    public void pagerClick(PagerClickEvent pagerClickEvent) {
        pagerClickEvent.getPageRows();
        // The tip appears only when the current page index equals 25. Its text matches the 500-row
        // cap in AbstractAnonymousPageHandler.
        int maxPage = 25;
        int currentPageIndex = pagerClickEvent.getCurrentPageIndex();
        if (currentPageIndex == maxPage){
            String totalTips = String.format(
                    ResManager.loadKDString("最多显示500条数据。", "AnonymousF7PagePlugin_0", "scm-mobsp-form"));
            getView().showTipNotification(totalTips);
        }

    }
}
