package com.calvera.baselibrary.engine.net.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.tools.json.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JSONResultOTest {

    static class Item {
        String id;
        String name;
    }

    private static JSONResultO parse(String json) {
        return JsonUtils.fromJson(json, JSONResultO.class);
    }

    @Test
    public void objectIsReadFromDataIgnoringUnknownFields() {
        JSONResultO result = parse("{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"id\":\"7\",\"name\":\"Nanjing\",\"extra\":1}}");

        assertTrue(result.isSuccess());
        Item item = result.getObject(Item.class);
        assertEquals("7", item.id);
        assertEquals("Nanjing", item.name);
    }

    @Test
    public void listIsReadFromData() {
        List<Item> items = parse("{\"code\":\"0\",\"data\":[{\"id\":\"1\"},{\"id\":\"2\"}]}").getList(Item.class);

        assertEquals(2, items.size());
        assertEquals("2", items.get(1).id);
    }

    @Test
    public void pageTellsItsRowsAndWhetherMoreFollow() {
        String page = "{\"code\":\"0\",\"data\":{\"pageNo\":%d,\"pageSize\":2,\"totalCount\":5,\"list\":[{\"id\":\"a\"},{\"id\":\"b\"}]}}";

        PaginationO middle = parse(String.format(page, 2)).getObject(PaginationO.class);
        List<Item> rows = middle.getList(Item.class);
        assertEquals("b", rows.get(1).id);
        assertFalse(middle.isLastPage());
        assertEquals(3, middle.getNextPage());
        assertTrue(parse(String.format(page, 3)).getObject(PaginationO.class).isLastPage());
    }

    @Test
    public void onlyCodeZeroIsSuccess() {
        JSONResultO result = parse("{\"code\":\"password_wrong\",\"message\":\"密码错误\"}");

        assertFalse(result.isSuccess());
        assertEquals("密码错误", result.getMessage());
    }
}
