package unnamed;

import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

/**
 * 编译时注解处理的一步：持有处理环境的工具，处理一轮注解
 */
public abstract class BaseAdProcessor {
    protected final Types typeUtils;
    protected final Filer filer;
    protected final Elements elementUtils;
    protected final Messager messager;

    public BaseAdProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        this.typeUtils = typeUtils;
        this.filer = filer;
        this.elementUtils = elementUtils;
        this.messager = messager;
    }

    public abstract boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv);
}
