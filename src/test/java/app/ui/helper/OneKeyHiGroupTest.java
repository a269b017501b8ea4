/*
 * Checks OneKeyHiGroup, a static holder of the chosen OneKeyHiGroupBean. setGroup stores the group
 * so that getGroup reads it back even after the in-memory field is nulled. clearIfIdMatches clears
 * it only for the group's own id and posts one RefreshOneKeyHiEvent on the default EventBus.
 * clearIfContainsId clears it when the id is among the group's comma-separated ids.
 */
package app.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyHiGroupBean;
import com.torteren.secondmoveliveproject.event.RefreshOneKeyHiEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chosen greeting group: kept across reads, cleared (with a refresh event) when its id or one
 * of its greetings' ids is deleted, and only then.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyHiGroupTest {

    /**
     * Counts the events heard while this test object is registered on the default EventBus.
     */
    private int refreshes;

    @Subscribe
    public void onRefresh(RefreshOneKeyHiEvent event) {
        refreshes++;
    }

    private static OneKeyHiGroupBean group(int id, String ids) {
        OneKeyHiGroupBean bean = new OneKeyHiGroupBean();
        bean.id = id;
        bean.ids = ids;
        bean.txt = "你好";
        return bean;
    }

    @Test
    public void theChosenGroupIsKeptUntilItsIdIsDeleted() {
        EventBus.getDefault().register(this);
        OneKeyHiGroup.setGroup(group(7, "3,15"));
        // Nulling the cached field makes getGroup load the saved group again, which shows that
        // setGroup stored it.
        OneKeyHiGroup.group = null;
        assertEquals("你好", OneKeyHiGroup.getGroup().txt);
        OneKeyHiGroup.clearIfIdMatches(8);
        assertEquals(7, OneKeyHiGroup.getGroup().id);
        OneKeyHiGroup.clearIfIdMatches(7);
        assertNull(OneKeyHiGroup.getGroup());
        assertEquals(1, refreshes);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aGroupIsClearedWhenOneOfItsGreetingsIsDeleted() {
        OneKeyHiGroup.setGroup(group(7, "3,15"));
        // The id 1 does not clear the group although "3,15" contains that character, so ids are
        // matched as whole entries of the list.
        OneKeyHiGroup.clearIfContainsId("1");
        assertEquals(7, OneKeyHiGroup.getGroup().id);
        OneKeyHiGroup.clearIfContainsId("15");
        assertNull(OneKeyHiGroup.getGroup());
    }
}
