/*
 * Checks region lookups against the table that RegionLoadTask imports from region.txt. The @Before
 * method runs the import asynchronously and blocks until the listener reports it has finished, and
 * only then builds the RegionDao. Each test therefore queries a complete table. The tests compare
 * region names as ordered lists, so both content and order are checked.
 */
package cn.dorvivex.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.dorvivex.shoppingmall.address.RegionLoadTask;
import cn.dorvivex.shoppingmall.bean.RegionBean;
import cn.dorvivex.shoppingmall.common.RegionDao;

/** RegionDao's queries over region.txt as RegionLoadTask imports it. */
public class RegionDaoTest extends ShopTestBase {
    private RegionDao dao;

    @Before
    public void importRegions() {
        // A one-element array lets the anonymous listener set a flag that the lambda passed to
        // waitUntil can read, because captured locals must be effectively final.
        boolean[] done = new boolean[1];
        // The second argument is false, and no listener method is overridden for progress, so only
        // completion matters here.
        new RegionLoadTask(RuntimeEnvironment.getApplication(), false, new RegionLoadTask.LoadListener() {
            @Override
            public void onLoadProgress(int position, int total) {
            }

            @Override
            public void onLoadFinished() {
                done[0] = true;
            }
        }).execute();
        // The dao is created only after the finish callback has fired, so every query sees the
        // whole import.
        waitUntil(() -> done[0]);
        dao = new RegionDao(RuntimeEnvironment.getApplication());
    }

    /**
     * Maps each bean to getN in list order, so an assertEquals on the result checks both which
     * regions came back and their order.
     */
    private static List<String> names(List<RegionBean> regions) {
        List<String> names = new ArrayList<>();
        for (RegionBean region : regions) {
            names.add(region.getN());
        }
        return names;
    }

    @Test
    public void topLevelAndChildRegionsComeInFileOrder() {
        assertEquals(List.of("北京", "上海", "广东省", "浙江省"), names(dao.getTopLevelRegions()));
        // 95 is the id of 中山市, as the second test shows, so these are that city's districts in
        // file order.
        List<RegionBean> districts = dao.getRegionsByParentId(95);
        assertEquals(List.of("石岐区", "东区", "西区", "南区", "火炬开发区"), names(districts));
        assertEquals(95, districts.get(0).getP());
        // callers put "全市" in front of the list
        districts.add(0, new RegionBean());
        // The add above only has to not throw, so the returned list must be mutable for callers. A
        // parent id with no children gives an empty list, not null.
        assertTrue(dao.getRegionsByParentId(540).isEmpty());
    }

    @Test
    public void citiesAreSortedByPinyinAndFoundByName() {
        List<RegionBean> cities = dao.getAllCitys();
        // Sorted by pinyin: beijing, guangzhou, hangzhou, ningbo, shanghai, shenzhen, zhongshan,
        // zhuhai.
        assertEquals(List.of("北京市", "广州市", "杭州市", "宁波市", "上海市", "深圳市", "中山市", "珠海市"), names(cities));
        // sortKey is the full lowercase pinyin with no spaces, and it is what the ordering above
        // follows.
        assertEquals("zhongshanshi", cities.get(6).sortKey);
        RegionBean city = dao.getRegionByName("中山市");
        assertEquals(95, city.getI());
        assertEquals(6, city.getP());
        // districts and provinces are not cities
        assertNull(dao.getRegionByName("石岐区"));
        // getRegionByName matches only city-level rows, so a district name and a province name
        // both give null.
        assertNull(dao.getRegionByName("广东省"));
    }
}
