package utils.spann;

/**
 * HomeGridViewAdapter 引用的旧包名；与 com.brivedex.yueyun.tools.spann.SpannableStringUtils
 * 是同一个工具，getBuilder 等全部继承自它。
 */
public class SpannableStringUtils extends com.brivedex.yueyun.tools.spann.SpannableStringUtils {

    private SpannableStringUtils() {
    }
}
