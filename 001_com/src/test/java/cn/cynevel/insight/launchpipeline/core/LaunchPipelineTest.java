package cn.cynevel.insight.launchpipeline.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cn.cynevel.insight.launchpipeline.core.task.Task;
import cn.cynevel.insight.launchpipeline.core.task.TaskRef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class LaunchPipelineTest {

    @Test
    public void tasksRunAfterTheirDependenciesAndAgreementGatesEnabledOnes() {
        List<String> ran = new CopyOnWriteArrayList<>();
        Thread[] uiThread = new Thread[1];
        TaskRef base = new TaskRef("base");
        TaskRef ui = new TaskRef("ui");
        TaskRef gated = new TaskRef("gated");

        LaunchPipeline.bootTaskStart(RuntimeEnvironment.getApplication(), true, false, "test", tasks -> {
            tasks.taskOf(ui, task -> {
                task.setRunMode(Task.RunMode.UI);
                task.setEnabledValue(false);
                task.addDependencies(base);
                task.setBlock(() -> {
                    ran.add("ui");
                    uiThread[0] = Thread.currentThread();
                    return null;
                });
                return null;
            });
            tasks.taskOf(base, task -> {
                task.setEnabledValue(false);
                task.setBlock(() -> {
                    ran.add("base");
                    return null;
                });
                return null;
            });
            tasks.taskOf(gated, task -> {
                task.setBlock(() -> {
                    ran.add("gated");
                    return null;
                });
                return null;
            });
            return null;
        });

        assertEquals(List.of("base", "ui"), ran);
        assertSame(Thread.currentThread(), uiThread[0]);
    }
}
