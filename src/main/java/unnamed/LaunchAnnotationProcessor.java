/*
 * Annotation processor for SceneSdkDoLaunch2 that turns the annotated classes of a round into one
 * generated Java source file. init caches the compiler utilities that process needs later. process
 * collects each annotated class name, resolves a package and simple name from the first class's
 * superclass chain, builds the source text from decoded fragments, and writes it through the
 * Filer.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch2;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class LaunchAnnotationProcessor extends AbstractProcessor
{
    /**
     * These are set by init and used only inside process, so process depends on the framework
     * calling init first.
     */
    private Types typeUtils;
    private Elements elementUtils;
    private Messager messager;
    private Filer filer;

    @Override
    public Set<String> getSupportedAnnotationTypes()
    {
        Set<String> annotations = new HashSet<>();
        annotations.add(SceneSdkDoLaunch2.class.getCanonicalName());
        return annotations;
    }

    @Override
    public SourceVersion getSupportedSourceVersion()
    {
        return SourceVersion.latestSupported();
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv)
    {
        super.init(processingEnv);
        this.typeUtils = processingEnv.getTypeUtils();
        this.elementUtils = processingEnv.getElementUtils();
        this.filer = processingEnv.getFiler();
        this.messager = processingEnv.getMessager();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv)
    {
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch2.class);
        // When no element is annotated, as in a later round, nothing is generated, and returning
        // false leaves the annotation unclaimed.
        if (elements.size() <= 0)
        {
            return false;
        }

        // An empty packageName means the target class is not resolved yet, and only the first
        // accepted class sets it and activityName.
        String packageName = "";
        String activityName = "";
        String rPackageName = "";
        // 注解的类名集合
        List<String> methods = new ArrayList<>();
        for (Element element : elements)
        {
            // Interfaces, enums, methods and other non-class elements get an ERROR diagnostic,
            // which fails the build, and are left out of the list.
            if (element.getKind() != ElementKind.CLASS)
            {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decode(""), SceneSdkDoLaunch2.class.getSimpleName()));
                continue;
            }

            TypeElement te = (TypeElement) element;
            if (packageName == null || packageName.equals(""))
            {
                TypeElement tempTE = te;

                // stops at the class whose superclass matches, not at the superclass itself
                while (tempTE.getSuperclass() != null)
                {
                    // For example, if C extends B, B extends A, and A's qualified name matches,
                    // the loop stops with tempTE at B, giving B's package and simple name.
                    TypeElement superTE = (TypeElement) typeUtils.asElement(tempTE.getSuperclass());
                    if (StringDecoder.decode("").equals(superTE.getQualifiedName().toString()))
                    {
                        break;
                    }
                    tempTE = superTE;
                }
                packageName = elementUtils.getPackageOf(tempTE).toString();
                activityName = tempTE.getSimpleName().toString();
            }
            // Names keep iteration order, and entry 0 is written apart from the rest.
            methods.add(te.getQualifiedName().toString());
        }

        // This is a fixed constant, not taken from the elements, and it also completes the
        // generated file's name.
        rPackageName = StringDecoder.decode("");

        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(String.format(StringDecoder.decode(""), packageName, activityName))
                .append(String.format(StringDecoder.decode(""), rPackageName))
                .append(String.format(StringDecoder.decode(""), activityName))
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(String.format(StringDecoder.decode(""), methods.get(0)))
                .append(String.format(StringDecoder.decode(""), activityName)).append(String.format(StringDecoder.decode(""), activityName));

        // The loop starts at 1 because entry 0 is already in the header. With three classes,
        // entries 1 and 2 each add one formatted line and two fixed fragments.
        for (int i = 1; i < methods.size(); i++)
        {
            builder.append(String.format(StringDecoder.decode(""), methods.get(i))).append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        }

        builder.append(StringDecoder.decode("")).append(StringDecoder.decode(""));

        try
        {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
            // 创建文件
            JavaFileObject jfo = filer.createSourceFile(StringDecoder.decode("") + rPackageName);
            Writer writer = jfo.openWriter();
            writer.write(builder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
            return true;
        }
        catch (Exception e)
        {
            // Any failure while creating or writing the file is reported as an ERROR with the
            // exception's message, and then false is returned.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
        }
        return false;
    }

}
