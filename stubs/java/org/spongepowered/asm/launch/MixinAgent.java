// Stand-in for SpongePowered Mixin: a Java agent that weaves the mixins of a config into their targets as they load.
package org.spongepowered.asm.launch;

import static org.objectweb.asm.Opcodes.*;

import com.google.gson.*;
import java.io.*;
import java.lang.instrument.*;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

/** Names are matched as written (no remapping); a broken injector makes its target's static initializer throw. */
public final class MixinAgent implements ClassFileTransformer {
	private static final String PKG = "Lorg/spongepowered/asm/mixin/injection/", INJECT = PKG + "Inject;",
			MODIFY_CONSTANT = PKG + "ModifyConstant;", MODIFY_ARG = PKG + "ModifyArg;",
			CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";

	/** Mixin classes by internal name, and the mixins of each target class in config order. */
	private final Map<String, ClassNode> mixins = new HashMap<>();
	private final Map<String, List<ClassNode>> targets = new HashMap<>();

	public static void premain(String args, Instrumentation inst) throws IOException {
		MixinAgent agent = new MixinAgent();
		agent.load(args);
		inst.addTransformer(agent);
	}

	private void load(String config) throws IOException {
		ClassLoader cl = ClassLoader.getSystemClassLoader();
		JsonObject json;
		try (InputStream in = config == null ? null : cl.getResourceAsStream(config)) {
			if (in == null)
				throw fail("[Mixin] config " + config + " not found on the classpath (use -javaagent:<jar>=<config>.json)");
			json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		// Only the mixins and client lists are read, and both apply on every run; Mixin also reads
		// a server list and applies each side's list only on that side.
		for (String list : new String[] {"mixins", "client"})
			for (JsonElement e : json.has(list) ? json.getAsJsonArray(list) : List.<JsonElement>of()) {
				String name = (json.get("package").getAsString() + "." + e.getAsString()).replace('.', '/');
				byte[] bytes = bytes(cl, name);
				if (bytes == null)
					throw fail("[Mixin] mixin class " + name + " not found");
				ClassNode node = read(bytes);
				// Only the classes in value are read, not the string targets that Mixin's @Mixin
				// also accepts.
				List<Type> values = value(node.invisibleAnnotations == null ? null : node.invisibleAnnotations.stream()
						.filter(a -> a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")).findFirst().orElse(null), "value");
				if (values == null || values.isEmpty())
					throw fail("[Mixin] " + name + " has no @Mixin target");
				mixins.put(name, node);
				for (Type t : values)
					targets.computeIfAbsent(t.getInternalName(), k -> new ArrayList<>()).add(node);
			}
	}

	@Override
	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
		if (name == null || redefined != null)
			return null;
		// Mixin refuses to load a mixin class directly; here it loads with every member public,
		// since static handlers are called in it.
		if (mixins.containsKey(name))
			return publicize(bytes);
		List<ClassNode> list = targets.get(name);
		if (list == null)
			return null;
		Weaving w = new Weaving(read(bytes));
		try {
			w.weave(list);
			if (w.errors.isEmpty())
				return write(loader, w.target);
		} catch (Throwable t) {
			w.errors.add(t.toString());
		}
		String msg = "[Mixin] cannot weave " + name.replace('/', '.') + ": " + String.join("; ", w.errors);
		System.err.println(msg);
		return poison(loader, read(bytes), msg);
	}

	/** Weaves the injectors of some mixins into one target class, collecting what goes wrong. */
	private static final class Weaving {
		final ClassNode target;
		final List<String> errors = new ArrayList<>();
		/** Each method's instructions before weaving; the first is a label marking the head. */
		final Map<MethodNode, AbstractInsnNode[]> originals = new HashMap<>();
		ClassNode mixin;
		MethodNode h; // the handler being woven

		Weaving(ClassNode target) {
			this.target = target;
			for (MethodNode m : target.methods)
				if ((m.access & (ACC_ABSTRACT | ACC_NATIVE)) == 0) {
					m.instructions.insert(new LabelNode());
					originals.put(m, m.instructions.toArray());
				}
		}

		void weave(List<ClassNode> list) {
			for (ClassNode mx : list)
				for (MethodNode hm : mx.methods)
					if (hm.invisibleAnnotations != null)
						for (AnnotationNode a : hm.invisibleAnnotations)
							if (a.desc.equals(INJECT) || a.desc.equals(MODIFY_CONSTANT) || a.desc.equals(MODIFY_ARG)) {
								mixin = mx;
								h = hm;
								try {
									weave(a);
								} catch (RuntimeException e) {
									errors.add(simpleName(mx) + "." + hm.name + ": " + (e instanceof IllegalStateException ? e.getMessage() : e));
								}
							}
		}

		void weave(AnnotationNode a) {
			for (String n : Weaving.<String>require(a, "method")) {
				List<MethodNode> ms = target.methods.stream().filter(m -> m.name.equals(n)).toList();
				if (ms.isEmpty())
					throw fail("no method named " + n);
				for (MethodNode m : ms)
					if (!originals.containsKey(m))
						throw fail("method " + n + m.desc + " has no code");
					else if (a.desc.equals(INJECT))
						inject(a, m);
					else if (a.desc.equals(MODIFY_CONSTANT))
						modifyConstant(a, m);
					else
						modifyArg(a, m);
			}
		}

		void inject(AnnotationNode a, MethodNode m) {
			// The handler must take every target argument plus a CallbackInfo, even for a non-void
			// target; Mixin lets it drop all the arguments or add captured locals, and needs
			// CallbackInfoReturnable for a non-void target.
			Type[] args = Type.getArgumentTypes(m.desc), want = Arrays.copyOf(args, args.length + 1);
			want[args.length] = Type.getObjectType(CI);
			String desc = Type.getMethodDescriptor(Type.VOID_TYPE, want);
			if (!h.desc.equals(desc))
				throw fail("handler " + h.desc + " does not fit " + m.name + m.desc + ", expected " + desc);
			boolean cancellable = Boolean.TRUE.equals(value(a, "cancellable"));
			if (cancellable && Type.getReturnType(m.desc) != Type.VOID_TYPE)
				throw fail("cancellable injection into non-void method " + m.name + m.desc);
			// Only HEAD and RETURN points are supported, where Mixin also has TAIL, INVOKE and
			// others.
			for (AnnotationNode at : Weaving.<AnnotationNode>require(a, "at")) {
				String point = value(at, "value");
				if ("HEAD".equals(point))
					m.instructions.insertBefore(originals.get(m)[0], callback(m, cancellable, cancellable));
				else if ("RETURN".equals(point)) {
					for (AbstractInsnNode i : originals.get(m))
						if (i.getOpcode() >= IRETURN && i.getOpcode() <= RETURN)
							m.instructions.insertBefore(i, callback(m, cancellable, false));
				} else
					throw fail("unsupported @At(\"" + point + "\") for @Inject");
			}
		}

		/** Calls the handler with the target's arguments and a new CallbackInfo; may return early. */
		InsnList callback(MethodNode m, boolean cancellable, boolean early) {
			InsnList l = new InsnList();
			if ((h.access & ACC_STATIC) == 0)
				l.add(new VarInsnNode(ALOAD, 0));
			loadArgs(l, m, Type.getArgumentTypes(m.desc).length);
			l.add(list(new TypeInsnNode(NEW, CI), op(DUP), new LdcInsnNode(m.name), op(cancellable ? ICONST_1 : ICONST_0),
					call(INVOKESPECIAL, CI, "<init>", "(Ljava/lang/String;Z)V")));
			if (!early)
				return list(l, invoke(m));
			int slot = m.maxLocals++;
			LabelNode go = new LabelNode();
			return list(l, op(DUP), new VarInsnNode(ASTORE, slot), invoke(m), new VarInsnNode(ALOAD, slot),
					call(INVOKEVIRTUAL, CI, "isCancelled", "()Z"), new JumpInsnNode(IFEQ, go), op(RETURN), go);
		}

		void modifyConstant(AnnotationNode a, MethodNode m) {
			Type[] args = Type.getArgumentTypes(m.desc), hargs = Type.getArgumentTypes(h.desc);
			int k = hargs.length - 1;
			if (k < 0 || k > args.length || hargs[0] != Type.DOUBLE_TYPE || Type.getReturnType(h.desc) != Type.DOUBLE_TYPE
					|| !Arrays.equals(Arrays.copyOfRange(hargs, 1, k + 1), Arrays.copyOf(args, k)))
				throw fail("handler " + h.desc + " must be (D + leading arguments of " + m.name + m.desc + ")D");
			// Only double constants loaded by LDC are matched, where Mixin's @Constant also covers
			// int, float, long, string, class and null values and javac's DCONST_0 and DCONST_1
			// for 0.0 and 1.0.
			for (AnnotationNode c : Weaving.<AnnotationNode>require(a, "constant")) {
				Double v = value(c, "doubleValue");
				double d = v == null ? 0.0 : v;
				int found = 0;
				for (AbstractInsnNode i : originals.get(m))
					if (i instanceof LdcInsnNode ldc && ldc.cst instanceof Double x && Double.compare(x, d) == 0) {
						m.instructions.insert(i, valueCall(m, 2, k));
						found++;
					}
				if (found == 0)
					throw fail("no double constant " + d + " in " + m.name + m.desc);
			}
		}

		void modifyArg(AnnotationNode a, MethodNode m) {
			AnnotationNode at = value(a, "at");
			String call = value(at, "target");
			int semi = call == null ? -1 : call.indexOf(';'), paren = semi < 0 ? -1 : call.indexOf('(', semi);
			if (!"INVOKE".equals(value(at, "value")) || paren < 0 || !call.startsWith("L"))
				throw fail("needs @At(value = \"INVOKE\", target = \"Lowner;name(desc)ret\")");
			String owner = call.substring(1, semi), name = call.substring(semi + 1, paren), desc = call.substring(paren);
			Type[] cargs = Type.getArgumentTypes(desc);
			Integer index = value(a, "index"), ordinal = value(at, "ordinal");
			int idx = index == null ? -1 : index, ord = ordinal == null ? -1 : ordinal, seen = 0, hits = 0;
			// Only the last argument can be modified and index must be given, where Mixin takes
			// any argument and infers index when one argument has the handler's type.
			if (idx != cargs.length - 1)
				throw fail("index " + idx + " is not the last argument of " + call);
			Type t = cargs[idx];
			if (!h.desc.equals(Type.getMethodDescriptor(t, t)))
				throw fail("handler " + h.desc + " must be (" + t + ")" + t);
			for (AbstractInsnNode i : originals.get(m))
				if (i instanceof MethodInsnNode mi && mi.owner.equals(owner) && mi.name.equals(name) && mi.desc.equals(desc))
					if (ord < 0 || seen++ == ord) {
						m.instructions.insertBefore(i, valueCall(m, t.getSize(), 0));
						hits++;
					}
			if (hits == 0)
				throw fail("no call " + call + (ord >= 0 ? " with ordinal " + ord : "") + " in " + m.name + m.desc
						+ " (" + seen + " found)");
		}

		/** Passes the value on top of the stack (of size 1 or 2) and k leading arguments through the handler. */
		InsnList valueCall(MethodNode m, int size, int k) {
			InsnList l = new InsnList();
			if ((h.access & ACC_STATIC) == 0) // put this under the value
				l.add(size == 1 ? list(new VarInsnNode(ALOAD, 0), op(SWAP)) : list(new VarInsnNode(ALOAD, 0), op(DUP_X2), op(POP)));
			loadArgs(l, m, k);
			return list(l, invoke(m));
		}

		static void loadArgs(InsnList l, MethodNode m, int count) {
			Type[] args = Type.getArgumentTypes(m.desc);
			for (int i = 0, slot = (m.access & ACC_STATIC) != 0 ? 0 : 1; i < count; slot += args[i++].getSize())
				l.add(new VarInsnNode(args[i].getOpcode(ILOAD), slot));
		}

		/** A static handler is called in the mixin; an instance one is copied into the target and called on this. */
		MethodInsnNode invoke(MethodNode m) {
			// Mixin merges every handler into the target; here a static handler stays in the mixin
			// and is called there.
			if ((h.access & ACC_STATIC) != 0)
				return call(INVOKESTATIC, mixin.name, h.name, h.desc);
			if ((m.access & ACC_STATIC) != 0)
				throw fail("instance handler cannot go into static method " + m.name + m.desc);
			String name = "mixin$" + simpleName(mixin) + "$" + h.name;
			if (target.methods.stream().noneMatch(x -> x.name.equals(name) && x.desc.equals(h.desc)))
				target.methods.add(copy(name));
			return call(INVOKESPECIAL, target.name, name, h.desc);
		}

		/** Copies the handler; members reached through the mixin, except its own statics (and lambdas), go to the target. */
		MethodNode copy(String name) {
			MethodNode c = new MethodNode(ACC_PRIVATE, name, h.desc, h.signature, null);
			Map<LabelNode, LabelNode> labels = new HashMap<>();
			for (AbstractInsnNode i : h.instructions)
				if (i instanceof LabelNode l)
					labels.put(l, new LabelNode());
			for (AbstractInsnNode i : h.instructions) {
				AbstractInsnNode n = i.clone(labels);
				// Instance field and method references are redirected to the target without
				// copying those members, so they resolve only if the target declares them; Mixin
				// also merges a mixin's own new members into the target.
				if (n instanceof FieldInsnNode f && f.owner.equals(mixin.name)
						&& mixin.fields.stream().noneMatch(x -> x.name.equals(f.name) && (x.access & ACC_STATIC) != 0))
					f.owner = target.name;
				if (n instanceof MethodInsnNode mi && mi.owner.equals(mixin.name)
						&& mixin.methods.stream().noneMatch(x -> x.name.equals(mi.name) && x.desc.equals(mi.desc)
								&& (x.access & ACC_STATIC) != 0))
					mi.owner = target.name;
				c.instructions.add(n);
			}
			for (TryCatchBlockNode t : h.tryCatchBlocks)
				c.tryCatchBlocks.add(new TryCatchBlockNode(labels.get(t.start), labels.get(t.end), labels.get(t.handler), t.type));
			return c;
		}

		static <T> List<T> require(AnnotationNode a, String key) {
			List<T> v = value(a, key);
			if (v == null || v.isEmpty())
				throw fail("missing " + key);
			return v;
		}
	}

	/** Makes a mixin class and all its members public, so woven targets may call its handlers and lambdas. */
	private static byte[] publicize(byte[] bytes) {
		ClassNode c = new ClassNode();
		new ClassReader(bytes).accept(c, 0);
		c.access = open(c.access);
		c.fields.forEach(f -> f.access = open(f.access));
		c.methods.forEach(m -> m.access = open(m.access));
		ClassWriter w = new ClassWriter(0);
		c.accept(w);
		return w.toByteArray();
	}

	private static int open(int access) {
		return access & ~(ACC_PRIVATE | ACC_PROTECTED) | ACC_PUBLIC;
	}

	/** Makes the target's static initializer throw the error, so the first use of the class fails. */
	private static byte[] poison(ClassLoader loader, ClassNode c, String msg) {
		MethodNode clinit = c.methods.stream().filter(m -> m.name.equals("<clinit>")).findFirst().orElse(null);
		if (clinit == null) {
			c.methods.add(clinit = new MethodNode(ACC_STATIC, "<clinit>", "()V", null, null));
			clinit.instructions.add(op(RETURN));
		}
		LabelNode go = new LabelNode(); // a conditional throw keeps the original code reachable
		clinit.instructions.insert(list(op(ICONST_1), new JumpInsnNode(IFEQ, go), new TypeInsnNode(NEW, "java/lang/Error"),
				op(DUP), new LdcInsnNode(msg), call(INVOKESPECIAL, "java/lang/Error", "<init>", "(Ljava/lang/String;)V"),
				op(ATHROW), go));
		return write(loader, c);
	}

	/** Writes a class with frames computed; common superclasses come from class bytes, not class loading. */
	private static byte[] write(ClassLoader loader, ClassNode c) {
		ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
			@Override
			protected String getCommonSuperClass(String a, String b) {
				List<String> up = supers(loader, a);
				return supers(loader, b).stream().filter(up::contains).findFirst().orElse("java/lang/Object");
			}
		};
		c.accept(w);
		return w.toByteArray();
	}

	/** The class and its superclasses, or nothing for an interface (those merge to Object). */
	private static List<String> supers(ClassLoader loader, String name) {
		List<String> list = new ArrayList<>();
		for (byte[] b; name != null && (b = bytes(loader, name)) != null;) {
			ClassReader r = new ClassReader(b);
			if ((r.getAccess() & ACC_INTERFACE) != 0)
				return List.of();
			list.add(name);
			name = r.getSuperName();
		}
		return list;
	}

	private static byte[] bytes(ClassLoader loader, String name) {
		ClassLoader cl = loader != null ? loader : ClassLoader.getSystemClassLoader();
		try (InputStream in = cl.getResourceAsStream(name + ".class")) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			return null;
		}
	}

	private static ClassNode read(byte[] bytes) {
		ClassNode node = new ClassNode();
		new ClassReader(bytes).accept(node, ClassReader.SKIP_FRAMES);
		return node;
	}

	private static InsnList list(Object... nodes) {
		InsnList l = new InsnList();
		for (Object n : nodes)
			if (n instanceof InsnList more)
				l.add(more);
			else
				l.add((AbstractInsnNode) n);
		return l;
	}

	private static InsnNode op(int opcode) {
		return new InsnNode(opcode);
	}

	private static MethodInsnNode call(int opcode, String owner, String name, String desc) {
		return new MethodInsnNode(opcode, owner, name, desc, false);
	}

	@SuppressWarnings("unchecked")
	private static <T> T value(AnnotationNode a, String key) {
		for (int i = 0; a != null && a.values != null && i < a.values.size(); i += 2)
			if (a.values.get(i).equals(key))
				return (T) a.values.get(i + 1);
		return null;
	}

	private static String simpleName(ClassNode c) {
		return c.name.substring(c.name.lastIndexOf('/') + 1);
	}

	private static IllegalStateException fail(String msg) {
		return new IllegalStateException(msg);
	}
}
