/*
 * Annotation-processor step that gathers every class annotated with SceneSdkDoLaunch and writes
 * one generated Java source listing them. For the first class it climbs the superclass chain until
 * it reaches a superclass whose qualified name matches a decoded name. It takes the package and
 * simple name of the class just below that superclass, and these feed the generated header and
 * type declaration. Each annotated class's qualified name goes into the body, the first one
 * through its own template. It returns true only when the file was written.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

public class SceneSdkLaunchProcessor extends BaseAdProcessor {
    public SceneSdkLaunchProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch.class);

        // With no annotated elements this round, nothing is generated and the method returns
        // false.
        if (elements.size() <= 0) {
            return false;
        }

        List<String> adMethodList = new ArrayList<>();
        String pkg = "";
        String shortName = "";
        for (Element el : elements) {
            // Non-class elements produce an error naming the annotation and are left out of the
            // list.
            if(el.getKind() != ElementKind.CLASS){
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decode(""), SceneSdkDoLaunch.class.getSimpleName()));
                continue;
            }

            TypeElement launchClassElement = (TypeElement) el;
            // Only the first class element fills pkg and shortName; later ones reuse those values.
            if (pkg == null || pkg.equals("")) {
                // Walk up the superclasses until the marker base class is reached
                TypeElement temp = launchClassElement;
                while (temp.getSuperclass() != null) {
                    TypeElement superElement = (TypeElement) typeUtils.asElement(temp.getSuperclass());
                    // Stopping here leaves temp on the class whose superclass matched, not on the
                    // matched class itself.
                    if (StringDecoder.decode("").equals(superElement.getQualifiedName().toString())) {
                        break;
                    }
                    temp = superElement;
                }
                
                // If the annotated class directly extends the matched base, pkg and shortName are
                // its own; otherwise they belong to an ancestor.
                pkg = elementUtils.getPackageOf(temp).toString();
                shortName = temp.getSimpleName().toString();
            }

            // Every class element, including the first, adds its qualified name in the order
            // getElementsAnnotatedWith returned them.
            adMethodList.add(launchClassElement.getQualifiedName().toString());
        }

        String className = StringDecoder.decode("");
        StringBuilder builder = new StringBuilder();
        // The header uses pkg and shortName, then className and shortName. The first list entry is
        // formatted on its own together with shortName.
        builder.append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(String.format(StringDecoder.decode(""), pkg, shortName))
                .append(String.format(StringDecoder.decode(""), className))
                .append(String.format(StringDecoder.decode(""), shortName))
                .append(StringDecoder.decode(""))
        .append(StringDecoder.decode(""))
        .append(StringDecoder.decode(""))
        .append(StringDecoder.decode("")).append(String.format(StringDecoder.decode(""), adMethodList.get(0))).append(String.format(StringDecoder.decode(""), shortName))
                .append(String.format(StringDecoder.decode(""), shortName));
        // The loop starts at 1 because entry 0 was already written by the first-entry template
        // above.
        for(int i = 1; i < adMethodList.size(); i++){
            builder.append(String.format(StringDecoder.decode(""), adMethodList.get(i)))
                    .append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""));
        }
        builder.append(StringDecoder.decode("")).append(StringDecoder.decode(""));


        try {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));

            // The generated type's name is a decoded prefix followed by className.
            Writer writer = filer.createSourceFile( StringDecoder.decode("")+className).openWriter();
            writer.write(builder.toString());
            writer.flush();
            writer.close();

            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));

            return true;
        }catch (Exception e){
            // Any failure while creating or writing the file is reported as a compile error, and
            // the method returns false below.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
        }

        return false;
    }

}
