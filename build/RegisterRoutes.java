// Usage: java -cp <asm> build/RegisterRoutes.java APP_CLASSES LIBS (LIBS: the libraries' classes, a directory or a jar)
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

/**
 * ARouter's register step (what its auto-register plugin does in the Android build): ARouter finds its route
 * tables by scanning the app's dex files, which this host has none of, unless LogisticsCenter.loadRouterMap
 * registers them itself. This step finds every table of com.alibaba.android.arouter.routes that is a root,
 * provider or interceptor table, in the app and the libraries, and writes into the app's classes a
 * LogisticsCenter whose loadRouterMap calls register(table) for each.
 */
public class RegisterRoutes {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";
    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";
    private static final List<String> TABLES = Arrays.asList("com/alibaba/android/arouter/facade/template/IRouteRoot",
            "com/alibaba/android/arouter/facade/template/IProviderGroup",
            "com/alibaba/android/arouter/facade/template/IInterceptorGroup");

    public static void main(String[] args) throws IOException {
        Path app = Path.of(args[0]);
        Path libs = Path.of(args[1]);
        try (FileSystem jar = Files.isDirectory(libs) ? null : FileSystems.newFileSystem(libs)) {
            Path libsRoot = jar == null ? libs : jar.getPath("/");
            List<String> tables = new ArrayList<>();
            findTables(app.resolve(ROUTES), tables);
            findTables(libsRoot.resolve(ROUTES), tables);
            byte[] center;
            try (InputStream in = Files.newInputStream(libsRoot.resolve(CENTER + ".class"))) {
                center = in.readAllBytes();
            }
            Path out = app.resolve(CENTER + ".class");
            Files.createDirectories(out.getParent());
            Files.write(out, addRegisterCalls(center, tables));
        }
    }

    private static void findTables(Path dir, List<String> tables) throws IOException {
        if (!Files.isDirectory(dir)) {
            return;
        }
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                if (Arrays.stream(reader.getInterfaces()).anyMatch(TABLES::contains)) {
                    tables.add(reader.getClassName().replace('/', '.'));
                }
            }
        }
    }

    private static byte[] addRegisterCalls(byte[] center, List<String> tables) {
        ClassReader reader = new ClassReader(center);
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                MethodVisitor method = super.visitMethod(access, name, descriptor, signature, exceptions);
                if (!name.equals("loadRouterMap")) {
                    return method;
                }
                return new MethodVisitor(Opcodes.ASM9, method) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);
        return writer.toByteArray();
    }
}
