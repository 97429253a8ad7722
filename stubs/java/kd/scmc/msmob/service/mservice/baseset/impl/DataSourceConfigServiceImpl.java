// Stand-in for the mobile template framework: reads the mobile-to-PC mapping (bos_mobile_datasource) that ships as
// src/main/resources/datasource/<mobile form id>.json:
// {"pcEntity": key, "fields": {mobile key: PC path}, "entries": {mobile entry: {"pcEntry": key, "idKey": mobile field}}}.
package kd.scmc.msmob.service.mservice.baseset.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.dataentity.metadata.IMetadata;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.host.FieldProperty;
import kd.bos.host.FormMeta;
import kd.bos.host.Store;
import kd.scmc.msmob.pojo.DataSourceConfig;
import kd.scmc.msmob.pojo.EntryMappingRelationship;
import kd.scmc.msmob.pojo.PropertyNode;
import kd.scmc.msmob.service.mservice.baseset.IDataSourceConfigService;

public class DataSourceConfigServiceImpl implements IDataSourceConfigService {

    @Override
    public DataSourceConfig getDataSourceConfig(String mobileFormKey) {
        JsonNode root;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("datasource/" + mobileFormKey + ".json")) {
            if (in == null) {
                throw new IllegalArgumentException("no data source mapping for mobile form " + mobileFormKey);
            }
            root = new ObjectMapper().readTree(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("bad data source mapping for mobile form " + mobileFormKey, e);
        }
        String pcEntity = root.path("pcEntity").asText();
        DataSourceConfig config = new DataSourceConfig(pcEntity);
        MainEntityType mainType = Store.get().entityType(pcEntity);
        PropertyNode main = new PropertyNode(pcEntity, mainType, null);
        Map<String, PropertyNode> entryNodes = new HashMap<>();
        Map<String, List<String>> entryFields = new HashMap<>();
        root.path("entries").fields().forEachRemaining(entry -> {
            String pcEntry = entry.getValue().path("pcEntry").asText();
            config.getEntryMappingRelationships().add(
                    new EntryMappingRelationship(entry.getKey(), pcEntry, entry.getValue().path("idKey").asText(null)));
            entryNodes.put(pcEntry, new PropertyNode(pcEntry, mainType.getEntryType(pcEntry), main));
            entryFields.put(pcEntry, new ArrayList<>());
            config.getMobEntryKeyToFieldKeys().put(entry.getKey(), entryFields.get(pcEntry));
        });
        FormMeta form = FormMeta.load(mobileFormKey);
        root.path("fields").fields().forEachRemaining(field -> {
            String path = field.getValue().asText();
            String pcEntry = path.contains(".") ? path.substring(0, path.indexOf('.')) : null;
            PropertyNode parent = entryNodes.getOrDefault(pcEntry, main);
            String entry = parent == main ? null : pcEntry;
            String name = entry == null ? path : path.substring(pcEntry.length() + 1);
            String type = form.typeOf(field.getKey()) == null ? "text" : form.typeOf(field.getKey());
            IMetadata property = type.startsWith("mulbasedata") ? new MulBasedataProp(name, type, entry) : new FieldProperty(name, type, entry);
            config.getFieldMapping().put(field.getKey(), new PropertyNode(path, property, parent));
            if (entry != null) {
                entryFields.get(entry).add(field.getKey());
            }
        });
        return config;
    }
}
