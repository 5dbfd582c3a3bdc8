package app.dispatch

import ads.AdConfig
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import androidx.lifecycle.c1_2
import annotations.AnnotationArgumentNames
import annotations.AnnotationTargetMapper
import annotations.RetentionAnnotation
import annotations.TargetAnnotation
import app.ui.BaseActivity
import binary.BinaryClass
import binding.Binding
import builtins.BuiltInCapabilities
import builtins.FqNames
import builtins.PrimitiveType
import com.brivatro.clause.christmas.prankcall.fakecall.MainActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.language.LanguageActivity
import com.brivatro.clause.christmas.prankcall.fakecall.ui.settings.SettingsActivity
import components.JavaComponents
import constants.EnumValue
import constants.IntegerLiteralType
import database.Database
import app.ui.binding.RecyclerLayoutBinding
import descriptors.CallableMember
import descriptors.FunctionMember
import descriptors.LazyScope
import descriptors.ModuleDescriptor
import holders.ReferenceHolder
import impl.DeclarationImpl
import impl.FakeOverrideCollector
import impl.PackageScopeCapability
import indicator.DotsIndicatorRunnable
import indicator.DotsIndicatorView
import java.io.File
import java.lang.reflect.Modifier
import javamodel.ArrayValueArgument
import javamodel.EnumValueArgument
import javascope.PackageFragment
import javascope.PackageScope
import jvm.JvmBuiltIns
import jvm.JvmBuiltInsSettings
import mapping.ClassTypeLookup
import mapping.KotlinRetention
import names.ClassId
import names.Name
import nullability.NullabilitySettings
import nullability.ReportLevel
import overriding.OverridingUtil
import app.language.PermissionChecker
import properties.ObservableValue
import reflection.Property0
import reflection.Property0Getter
import reflection.Property1
import reflection.Property1Getter
import reflection.Property2
import reflection.Property2Getter
import reflection.ReflectedCallable
import reflection.ReflectionUtils
import reflection.TypeImpl
import reflection.TypeParameterImpl
import reflectmodel.ReflectArrayValueArgument
import reflectmodel.ReflectEnumValueArgument
import rendering.OptionProperty
import rendering.OptionsChange
import rendering.RendererImpl
import rendering.RendererOptions
import runtime.BaseLambda
import runtime.PropertyReference
import runtime.ReflectionFactory
import scopes.GivenFunctionsScope
import scopes.MemberScope
import scopes.SubstitutingScope
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import statement.SharedStatement
import storage.StorageUtils
import types.KotlinType
import types.SimpleType
import types.TypeProjection
import types.TypeProjectionImpl
import types.Variance
import viewmodel.ViewModelStores
import views.ServiceUtils
import wrappers.HandleWrapper

/**
 * Synthetisches Lambda, das je nach Tag (Dispatch-Code) eine Berechnung
 * auf dem einzelnen Payload-Objekt ausfuehrt.
 */
class DispatchLambda(@JvmField val payload: Any?, @JvmField val tag: Int) :
    BaseLambda(0), Function0<Any?> {

    /**
     * Only tags 22 and 23 reach here; 22 reads a Retention annotation and every other tag is
     * treated as a Target annotation.
     */
    fun computeArguments(): Map<*, *> =
        when (tag) {
            22 -> {
                val context = payload as RetentionAnnotation
                val argument = context.argument
                val enumArgument = argument as? EnumValueArgument
                val retention = if (enumArgument != null) {
                    AnnotationTargetMapper.retentionNames[
                        Name.identifier((enumArgument as ReflectEnumValueArgument).value.name).asString()
                    ] as KotlinRetention?
                } else {
                    null
                }
                // An EnumValue is built only when the argument is an enum whose name is found in
                // retentionNames; any other argument leads to the empty map.
                val enumValue = if (enumArgument != null && retention != null) {
                    val from = ClassId.topLevel(FqNames.annotationRetention)
                    val to = Name.identifier(retention.name)
                    EnumValue(from, to)
                } else {
                    null
                }
                val map = if (enumValue != null) {
                    mapOf(AnnotationArgumentNames.retentionValue to enumValue)
                } else {
                    null
                }
                // Never returns null; an absent or unknown retention gives an empty argument map.
                map ?: emptyMap()
            }
            else -> {
                val context = payload as TargetAnnotation
                val argument = context.argument
                // A single enum argument is wrapped in a one-element list so that the array form
                // and the single form both go through mapTargets.
                val targets = when (argument) {
                    is ArrayValueArgument -> {
                        AnnotationTargetMapper.mapTargets((argument as ReflectArrayValueArgument).elements())
                    }
                    is EnumValueArgument -> {
                        AnnotationTargetMapper.mapTargets(listOf(argument))
                    }
                    else -> null
                }
                val map = if (targets != null) {
                    mapOf(AnnotationArgumentNames.targetValue to targets)
                } else {
                    null
                }
                // Arguments that are neither arrays nor enums give an empty map instead of null.
                map ?: emptyMap()
            }
        }

    /**
     * Shared by tags 17 and 19; tag 17 reads the package scope capability from a module and the
     * other tag runs the lazy factory on its stored argument.
     */
    fun computeScope(): MemberScope =
        when (tag) {
            17 -> ((payload as ModuleDescriptor).capability(BuiltInCapabilities.packageScope) as PackageScopeCapability).memberScope
            else -> {
                val lazyScope = payload as LazyScope
                lazyScope.factory.invoke(lazyScope.argument) as MemberScope
            }
        }

    /**
     * Shared by tags 15, 27 and 28; the branches are picked by tag, not by the payload type.
     */
    fun computeList(): List<*> =
        when (tag) {
            15 -> (payload as TypeParameterImpl).descriptor.upperBounds.map { TypeImpl(it, null) }
            27 -> {
                val literalType = payload as IntegerLiteralType
                val comparable = literalType.builtIns().builtInClassByName("Comparable").defaultType()
                // The first supertype is always Comparable with the literal type as an IN
                // projection, so it comes before Number when both are present.
                val collection = arrayListOf<SimpleType>(
                    com.facebook.appevents.g_2.D0(
                        comparable,
                        listOf(TypeProjectionImpl(literalType.type, Variance.IN_VARIANCE)),
                        null,
                        2
                    )
                )
                val module = literalType.module
                val primitives = listOf(
                    module.builtIns().primitiveType(PrimitiveType.INT),
                    module.builtIns().primitiveType(PrimitiveType.LONG),
                    module.builtIns().primitiveType(PrimitiveType.BYTE),
                    module.builtIns().primitiveType(PrimitiveType.SHORT),
                )
                // Number kommt nur hinzu, wenn einer der Ganzzahltypen moeglich ist
                if (primitives.any { literalType.possibleTypes.contains(it) }) {
                    collection.add(literalType.builtIns().builtInClassByName("Number").defaultType())
                }
                collection
            }
            else -> {
                val scope = payload as GivenFunctionsScope
                val declared = scope.computeDeclaredFunctions()
                val result = ArrayList<Any?>(3)
                val supertypes = scope.containingClass.typeConstructor().supertypes()
                val inherited = supertypes
                    .flatMap { com.facebook.appevents.g_2.M((it as KotlinType).memberScope(), null, 3) }
                    .filterIsInstance<CallableMember>()
                // Fake-Overrides je Name und getrennt nach Funktionen/Properties erzeugen
                for ((name, group) in inherited.groupBy { it.name }) {
                    // Members with the same name are split into functions and properties; only
                    // functions are matched against declared functions, so properties always get
                    // an empty candidate list.
                    for ((isFunction, members) in group.groupBy { it is FunctionMember }) {
                        val candidates = if (isFunction) {
                            declared.filter { (it as DeclarationImpl).name == name }
                        } else {
                            emptyList()
                        }
                        OverridingUtil.standard.generateOverrides(
                            name,
                            members,
                            candidates,
                            scope.containingClass,
                            FakeOverrideCollector(result, scope)
                        )
                    }
                }
                StorageUtils.run { }
                // Generated fake overrides come first in the result, followed by the declared
                // functions.
                utils.CollectionUtils.compact(result) + declared
            }
        }

    override fun invoke(): Any? =
        when (tag) {
            0 -> {
                // The file comes from the store's producer, and its absolute path is the key for
                // the active-file registry.
                val file = (payload as FileDataStore).produceFile.invoke() as File
                val canonicalPath = file.absolutePath
                synchronized(FileDataStore.activeFilesLock) {
                    // add returns false when the path is already registered, so a second store on
                    // the same file fails here. Holding the lock makes the check and the insert
                    // one step across threads.
                    FileDataStore.activeFiles.add(canonicalPath).let { added ->
                        if (!added) {
                            throw IllegalStateException(
                                "There are multiple DataStores active for the same file: $file. You should " +
                                        "either maintain your DataStore as a singleton or confirm that there is " +
                                        "no two DataStore's active on the same file (by confirming that the scope " +
                                        "is cancelled)."
                            )
                        }
                    }
                }
                file
            }
            1 -> ViewModelStores.from(payload as c1_2)
            2 -> {
                val sharedStatement = payload as SharedStatement
                val sql = sharedStatement.createQuery()
                val database = sharedStatement.database as Database
                // Both checks run before the statement is compiled, so misuse fails before the
                // database is opened.
                database.assertNotMainThread()
                database.assertNotSuspendingTransaction()
                val statement = database.openHelper().writableDatabase.compileStatement(sql)
                statement
            }
            3 -> {
                val config = payload as OpenHelperConfig
                // The no-backup directory is used only for a named database; a null name is passed
                // through unchanged, which SQLiteOpenHelper treats as an in-memory database.
                val openHelper: SQLiteOpenHelper = if (config.name != null && config.useNoBackupDirectory) {
                    val file = File(config.context.noBackupFilesDir, config.name)
                    OpenHelper(config.context, file.absolutePath, ReferenceHolder(null, 15), config.callback, config.allowDataLoss)
                } else {
                    OpenHelper(config.context, config.name, ReferenceHolder(null, 15), config.callback, config.allowDataLoss)
                }
                // The write-ahead-logging flag is set on the helper before it is returned, before
                // any caller can open the database.
                openHelper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                openHelper
            }
            // Mode 0 is Context.MODE_PRIVATE.
            4 -> (payload as Context).getSharedPreferences("app_prefs", 0)
            5 -> HandleWrapper(payload as StoreHandle)
            6 -> {
                // Tags 6, 8, 9 and 10 exist only for their side effects and always return Unit.
                runAction()
                Unit
            }
            7 -> {
                val activity = payload as BaseActivity
                activity.bindingFactory.invoke(activity.layoutInflater) as Binding
            }
            8 -> {
                runAction()
                Unit
            }
            9 -> {
                runAction()
                Unit
            }
            10 -> {
                runAction()
                Unit
            }
            11 -> ReflectionUtils.computeAnnotations((payload as ReflectedCallable).descriptor())
            12 -> Property0Getter(payload as Property0)
            13 -> Property1Getter(payload as Property1)
            14 -> Property2Getter(payload as Property2)
            15 -> computeList()
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val context = payload as Map<String, Any>
                var i = 0
                val iterator = context.entries.iterator()
                while (iterator.hasNext()) {
                    val (key, value) = iterator.next()
                    // Arrays are hashed by content, not by identity, so two maps holding equal
                    // arrays give the same hash.
                    val hashCode = if (value is BooleanArray) value.contentHashCode()
                    else if (value is CharArray) value.contentHashCode()
                    else if (value is ByteArray) value.contentHashCode()
                    else if (value is ShortArray) value.contentHashCode()
                    else if (value is IntArray) value.contentHashCode()
                    else if (value is FloatArray) value.contentHashCode()
                    else if (value is LongArray) value.contentHashCode()
                    else if (value is DoubleArray) value.contentHashCode()
                    else if (value is Array<*>) value.contentHashCode()
                    else value.hashCode()
                    // Each entry adds valueHash xor (keyHash * 127), and a sum does not depend on
                    // iteration order. Example: key hash 1 and value hash 2 give 2 xor 127 = 125.
                    // Overflow wraps silently, and an empty map gives 0.
                    i += hashCode xor (key.hashCode() * 127)
                }
                i
            }
            17 -> computeScope()
            18 -> {
                val builtIns = payload as JvmBuiltIns
                val computation = builtIns.settingsComputation
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val jvmBuiltIns = computation.invoke() as JvmBuiltInsSettings
                // The computation is cleared after its single use, so a second call on the same
                // instance throws the AssertionError above.
                builtIns.settingsComputation = null
                jvmBuiltIns
            }
            19 -> computeScope()
            20 -> {
                val lookup = payload as ClassTypeLookup
                lookup.builtIns.builtInClass(lookup.className).defaultType()
            }
            21 -> {
                val tag2 = payload as NullabilitySettings
                // Order is fixed: the global level first, then the migration level if one is set,
                // then one "@type:level" entry for each user-defined level.
                buildList {
                    add(tag2.globalLevel.description)
                    val nullability = tag2.migrationLevel
                    if (nullability != null) {
                        add("under-migration:${nullability.description}")
                    }
                    for ((type, level) in tag2.userDefinedLevels) {
                        add("@$type:${(level as ReportLevel).description}")
                    }
                }.toTypedArray()
            }
            22 -> computeArguments()
            23 -> computeArguments()
            24 -> {
                val context = payload as PackageScope
                val binaryClasses = StorageUtils.getValue(
                    context.packageFragment.binaryClasses,
                    PackageFragment.delegatedProperties[0]
                ) as Map<*, *>
                // Parts for which the resolver returns null are dropped, so the array can be
                // shorter than the map.
                val partScopes = binaryClasses.values.mapNotNull { binaryClass ->
                    (context.context.components as JavaComponents).resolver
                        .createPackageScope(context.packageFragment, binaryClass as BinaryClass)
                }
                @Suppress("UNCHECKED_CAST")
                (StorageUtils.toReadOnlyList(partScopes) as List<MemberScope>).toTypedArray()
            }
            25 -> {
                val context = payload as RendererImpl
                val changeOptions = OptionsChange.instance
                val container = context.options
                val builder = RendererOptions()
                // Only fields declared directly on RendererOptions are visited; fields that do not
                // hold an ObservableValue keep the new instance's defaults.
                val declaredFields = RendererOptions::class.java.declaredFields
                // Jede nicht-statische beobachtbare Option in eine neue Options-Instanz kopieren
                for (field in declaredFields) {
                    val isStatic = Modifier.isStatic(field.modifiers)
                    if (!isStatic) {
                        // Needed because the option fields may not be public; without it get and
                        // set would throw IllegalAccessException.
                        field.isAccessible = true
                        val fieldValue = field.get(container)
                        val observable = fieldValue as? ObservableValue
                        if (observable != null) {
                            val canonicalName = field.name
                            kotlin.text.r_2.q(canonicalName, "is")
                            val kClass = ReflectionFactory.kotlinClass(RendererOptions::class.java)
                            val propertyName = field.name
                            val stringBuilder = StringBuilder("get")
                            var capitalized = field.name
                            if (capitalized.length > 0) {
                                // Only the first character is upper-cased; an empty name would
                                // yield just "get".
                                capitalized = Character.toUpperCase(capitalized[0]).toString() + capitalized.substring(1)
                            }
                            val getterName = stringBuilder.append(capitalized).toString()
                            PropertyReference(kClass, propertyName, getterName)
                            // Each copied option is a new property bound to the new instance and
                            // starts from the source's current value.
                            field.set(builder, OptionProperty(observable.value, builder))
                        }
                    }
                }
                // The change is applied before the copy is marked locked.
                changeOptions.invoke(builder)
                builder.locked = true
                RendererImpl(builder)
            }
            26 -> (payload as TypeProjection).type
            27 -> computeList()
            28 -> computeList()
            else -> {
                val scope = payload as SubstitutingScope
                scope.substitute(com.facebook.appevents.g_2.M(scope.workerScope, null, 3))
            }
        }

    fun runAction() {
        when (tag) {
            6 -> {
                val context = payload as MainActivity
                // finishAffinity finishes this activity and the activities below it in the task
                // that share its affinity; finish is then called on this activity as well.
                context.finishAffinity()
                context.finish()
            }
            8 -> {
                val context = payload as LanguageActivity
                LanguageActivity.bindingOf(context).imageTwo.isEnabled = true
                (context.binding as RecyclerLayoutBinding).imageTwo.alpha = 1f
                // The native ad is shown at most once, and only after one has loaded; otherwise
                // the current ad state is only logged.
                if (!AdConfig.nativeShown && AdConfig.nativeAd != null) {
                    if (AdConfig.nativeEnabled) {
                        val frame = (context.binding as RecyclerLayoutBinding).nativeAds
                        ServiceUtils.show(frame)
                        val nativeAds = AdConfig.nativeAd!!
                        val adChoices = (context.binding as RecyclerLayoutBinding).rlNative
                        ServiceUtils.show(adChoices)
                        val frame2 = (context.binding as RecyclerLayoutBinding).nativeAds
                        ServiceUtils.show(frame2)
                        // The frame's old children are removed before the new view is added, so it
                        // holds a single ad view.
                        val adView = context.createNativeAdView()
                        (context.binding as RecyclerLayoutBinding).nativeAds.removeAllViews()
                        (context.binding as RecyclerLayoutBinding).nativeAds.addView(adView)
                        com.nlbn.ads.util.a_2.l().w(nativeAds, adView)
                        // Set after the view is attached so that later runs skip the branch above.
                        AdConfig.nativeShown = true
                        Log.d("dncAds", "Add view language select")
                    } else {
                        (context.binding as RecyclerLayoutBinding).rlNative.removeAllViews()
                        val adChoices2 = (context.binding as RecyclerLayoutBinding).rlNative
                        ServiceUtils.hide(adChoices2)
                        Log.d("dncAds", "OFF ADS language select")
                    }
                } else {
                    Log.d("dncAds", " check native language select: " + AdConfig.nativeAd + " ")
                }
            }
            9 -> {
                val context = payload as SettingsActivity
                // The item list is rebuilt from the checker on every call rather than updated in
                // place.
                context.settingsAdapter.setItems(PermissionChecker.settingItems(context))
            }
            else -> {
                val context = payload as DotsIndicatorView
                // The runnable is posted to the view's message queue, so it runs later on the UI
                // thread instead of during this call.
                context.post(DotsIndicatorRunnable(context, 3))
            }
        }
    }
}
