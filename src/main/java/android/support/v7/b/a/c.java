package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

/**
 * 缓存项:颜色状态列表及生成它时的配置
 */
final class c {
    final ColorStateList a;
    final Configuration b;

    c(ColorStateList value, Configuration configuration) {
        a = value;
        b = configuration;
    }
}
