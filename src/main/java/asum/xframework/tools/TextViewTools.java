package asum.xframework.tools;

/**
 * 设计器(BaseActivityDesigner / BaseLayoutDesigner)持有的文字工具，设计器在每次 design 时新建一个。
 * 对具体 TextView 的设置使用 {@link asum.xframework.xuidesign.utils.view.TextViewTools}。
 */
public class TextViewTools {
}
