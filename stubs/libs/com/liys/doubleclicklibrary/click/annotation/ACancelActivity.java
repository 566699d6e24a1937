// Stand-in for DoubleClick (com.liys.doubleclicklibrary): our own code written from the app's calls.
package com.liys.doubleclicklibrary.click.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for ACancelActivity of the DoubleClick library (com.liys.doubleclicklibrary), which the
 * Maven registry does not serve. Put on a method of a class given to
 * {@code DoubleClickHelper.addAnnotationClass}: the global delay of {@code DoubleClickHelper} does
 * not apply in these activities (only their {@link AAddDoubleClick} ids are throttled).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ACancelActivity {
    Class<?>[] activitys();
}
