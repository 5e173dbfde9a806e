/*
 * Anything that carries a text label and an integer priority.
 */
package unnamed;

public interface NamedPriority {
  /**
   * 标签描述
   * */
  String getLabel();

  /**
   * 优先级数值
   * */
  int getPriority();
}
