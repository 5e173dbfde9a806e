/*
 * Annotation processor that collects classes marked with AutoComponentAdLoader, groups them by the
 * annotation's adSource and then by adType, and writes one generated Java source per ad source.
 * process fills that map and a single import set shared across all annotated classes, and rejects
 * non-class elements and duplicate source and type pairs. It then calls generateSource for each
 * source, which builds the text in a StringBuilder and writes it through the Filer. Notes and
 * errors go to the Messager.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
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
import javax.tools.JavaFileObject;

/**
 * {@link com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader}的注解处理器
 */

public class AutoComponentAdLoaderProcessor extends BaseAdProcessor {

    public AutoComponentAdLoaderProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    /**
     * Returns true only if the file was created and fully written. After any exception it returns
     * false and reports an error rather than throwing.
     */
    private boolean generateSource(String adSource, Map<Integer, String> adType_AdLoaderClass, Set<String> imports) {
        // The generated class name and the package both contain the ad source, but the package
        // uses its lower-case form. Two sources that differ only in case therefore share a
        // package.
        final String ADSOURCE_AD_LOADER = StringDecoder.decode("") + adSource + StringDecoder.decode("") ;
        StringBuilder source = new StringBuilder();
        String packageName = StringDecoder.decode("") + adSource.toLowerCase() + StringDecoder.decode("");
        source.append(StringDecoder.decode("")).append(packageName).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode(""));
        // 打印导入的类名
        for (String in : imports) {
            // Every annotated class from every ad source is imported here, not just this source's,
            // because one import set is passed to each call.
            source.append(String.format(StringDecoder.decode(""), in));
        }
        source.append(String.format(StringDecoder.decode(""), ADSOURCE_AD_LOADER))
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(StringDecoder.decode(""));

        // 打印组件注册的广告源
        messager.printMessage(Diagnostic.Kind.NOTE,StringDecoder.decode("")+adSource);
        source.append(String.format(StringDecoder.decode(""), adSource)).append(StringDecoder.decode(""));
        // One block is written per registered ad type, in HashMap iteration order, so the order in
        // the generated text doesn't follow registration order.
        for (Map.Entry<Integer, String> entry : adType_AdLoaderClass.entrySet()) {
            int adType = entry.getKey();
            String adLoaderClass = entry.getValue();
            source.append(String.format(StringDecoder.decode(""), adType))
                    .append(String.format(StringDecoder.decode(""), adLoaderClass))
                    .append(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""));
        }

        source.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""));

        try {
            messager.printMessage(Diagnostic.Kind.NOTE,StringDecoder.decode("")+ADSOURCE_AD_LOADER+ StringDecoder.decode("") );
            // Creating a source file whose name was already created in this compilation makes the
            // Filer throw, and the catch below handles that.
            JavaFileObject sourceFile = filer.createSourceFile(packageName + StringDecoder.decode("") + ADSOURCE_AD_LOADER);
            Writer sourceWriter = sourceFile.openWriter();
            sourceWriter.write(source.toString());
            sourceWriter.flush();
            sourceWriter.close();
            messager.printMessage(Diagnostic.Kind.NOTE,StringDecoder.decode("")+ADSOURCE_AD_LOADER+ StringDecoder.decode(""));
            return true;
        } catch (Exception e) {
            // An ERROR-kind message fails the compilation, but this method still returns false and
            // the remaining sources are still generated.
            messager.printMessage(Diagnostic.Kind.ERROR,e.getMessage());
        }
        return false;
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(AutoComponentAdLoader.class);

        // A round with no annotated classes writes nothing and reports the annotations as not
        // claimed.
        if (elements.isEmpty()) {
            return false;
        }

        // The outer key is the ad source, and the inner map goes from ad type to the loader's
        // simple class name.
        Map<String, Map<Integer, String>> adSource_adType_loaderClassMap = new HashMap<>();
        Set<String> imports = new HashSet<>();
        for (Element element : elements) {
            // 注解只能用于类
            if (element.getKind() != ElementKind.CLASS) {
                // A non-class element is reported as an error and skipped, and the remaining
                // elements are still processed.
                messager.printMessage(Diagnostic.Kind.ERROR,String.format(StringDecoder.decode(""),
                        AutoComponentAdLoader.class.getSimpleName()) );
                continue;
            }
            TypeElement tmDestElement = (TypeElement) element;

            // The qualified name goes into the imports because the map below stores only the
            // simple name.
            imports.add(tmDestElement.getQualifiedName().toString());

            AutoComponentAdLoader ad = element.getAnnotation(AutoComponentAdLoader.class);
            String adSource = ad.adSource();
            int adType = ad.adType();

            // 保证一个广告源的一种广告类型只能注册一个广告实现类
            Map<Integer, String> adType_AdLoaderClass = adSource_adType_loaderClassMap.get(adSource);
            if (adType_AdLoaderClass == null) {
                adType_AdLoaderClass = new HashMap<>();
                adSource_adType_loaderClassMap.put(adSource, adType_AdLoaderClass);
            }
            // 相同的广告源下的同一广告类型
            if (adType_AdLoaderClass.containsKey(adType)) {
                String implLoaderName = String.format(StringDecoder.decode(""), AutoComponentAdLoader.class.getSimpleName(), adSource, adType);
                // A second class for the same source and type stops the whole processor run with
                // an exception instead of a Messager error.
                throw new IllegalArgumentException(implLoaderName);
            }

            adType_AdLoaderClass.put(adType, tmDestElement.getSimpleName().toString());

        }

        boolean flag = false;
        Set<Map.Entry<String, Map<Integer, String>>> entries = adSource_adType_loaderClassMap.entrySet();
        for (Map.Entry<String, Map<Integer, String>> entry :  entries) {
            // Using |= calls generateSource for every source even after one fails. The result is
            // true if any file was written.
            flag |= generateSource(entry.getKey(), entry.getValue(), imports);
        }
        return flag;
    }

}
