package android.support.v7.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ColorStateListInflaterCompat;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * 读取颜色状态列表资源的帮助类
 */
public final class b {

    private static final String a = "AppCompatResources";
    /**
     * Per-thread TypedValue reused by a() so each type check avoids an allocation; ThreadLocal
     * keeps concurrent callers from overwriting each other's value.
     */
    private static final ThreadLocal<TypedValue> b = new ThreadLocal<>();

    //Map：key为Context,value为SparseArray  SparseArray:key为资源文件ID,value为缓存的颜色及其配置
    private static final WeakHashMap<Context, SparseArray<c>> c = new WeakHashMap<>(0);
    /**
     * Lock for every read and write of the WeakHashMap c, which is not synchronized itself.
     */
    private static final Object d = new Object();

    /**
     * @return 根据当前Android版本返回适当的{@link android.content.res.ColorStateList}.
     */
    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int resId) {
        ColorStateList csl;
        // Context.getColorStateList exists from API 23; older versions go through the per-Context
        // cache and the XML parse below.
        if (Build.VERSION.SDK_INT >= 23) {
            csl = context.getColorStateList(resId);
        } else {
            //先从缓存中获取
            csl = b(context, resId);
            if (csl == null) {
                //缓存中没有则从xml解析
                csl = a(context, resId);
                if (csl != null) {
                    a(context, resId, csl);
                } else {
                    // Reached when the resource is a plain color or parsing failed; this result is
                    // not cached.
                    csl = ContextCompat.getColorStateList(context, resId);
                }
            }
        }
        return csl;

    }

    /**
     * @return 从资源中解析出一个{@link android.content.res.ColorStateList}.或者 null
     */
    @Nullable
    private static ColorStateList a(Context context, int resId) {
        ColorStateList csl = null;
        // A resource whose value is a color int has no XML to parse, so it returns null here and
        // the caller falls back.
        if (!c(context, resId)) {
            final Resources r = context.getResources();
            //从资源中取出xml文件转化为XmlResourceParser
            final XmlResourceParser parser = r.getXml(resId);
            try {
                csl = ColorStateListInflaterCompat.createFromXml(r, parser, context.getTheme());
            } catch (Exception e) {
                // The exception is swallowed and null returned, so the caller falls back to
                // ContextCompat.
                Log.e(a, "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        return csl;
    }

    /**
     * 如果存在相同的id，同时配置相同则返回一个颜色{@link ColorStateList}
     */
    @Nullable
    private static ColorStateList b(@NonNull Context context, @ColorRes int resId) {
        synchronized (d) {//同步
            final SparseArray<c> entries = c.get(context);
            if (entries != null && entries.size() > 0) {
                final c entry = entries.get(resId);
                if (entry != null) {
                    //判断entry中的配置与context中资源文件的配置是否相同,相同则不生成新的
                    if (entry.b.equals(context.getResources().getConfiguration())) {
                        return entry.a;
                    } else {
                        //不相同则移除
                        entries.remove(resId);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 将此颜色{@link ColorStateList}连同当前配置缓存起来，以便以后快速恢复。
     */
    private static void a(@NonNull Context context, @ColorRes int resId, @NonNull ColorStateList csl) {
        // Entries are keyed weakly by Context, so a collected Context takes its cached lists with
        // it.
        synchronized (d) {//同步
        	 //根据Context从WeakHashMap中取出SparseArray
            SparseArray<c> entries = c.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                //不存在,就进行创建并放入map中
                c.put(context, entries);
            }
            //加入新的数据
            entries.append(resId, new c(csl, context.getResources().getConfiguration()));
        }
    }

    /**
     * 确定资源对应的{@link TypedValue}是否为颜色值类型.
     */
    private static boolean c(@NonNull Context context, @ColorRes int resId) {
        final Resources r = context.getResources();
        // The returned instance is shared per thread and overwritten by getValue; do not keep a
        // reference to it.
        TypedValue typedValue = a();
        //通过资源ID,获取资源对象对应的value值
        r.getValue(resId, typedValue, true);
        // True only for the framework's color-int value types.
        return (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT);
    }

    /**
     * 从线程缓存中获取一个临时{@link TypedValue}实例。 <br>
     * 为了避免每次检查资源类型时都分配新的实例。
     */
    @NonNull
    private static TypedValue a() {
        TypedValue tv = b.get();
        if (tv == null) {
            tv = new TypedValue();
            b.set(tv);
        }
        return tv;
    }

    private b() {

    }
}
